/*
 * Shows one video's detail screen. It fetches the detail by id, builds the tab pager from the
 * video type, then loads the watch history and the favorite row from local DAOs in background
 * tasks. For vt 2 it also fetches the source list so a playable episode can be picked. Control
 * runs initView, then loadVideoDetail, then VideoDetailDataCallback.onSuccess, then setupTabs and
 * refreshTabs, then loadHistory, loadEpisodes and setEpisodeData. The focusable button row picks
 * the pager page through onItemSelected. onResume re-reads the history and reapplies the stored
 * episode data so the play button and the chosen episode follow the latest watch.
 */
package com.valritix.tv.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.kennyc.view.MultiStateView;
import com.valritix.tv.R;
import com.valritix.tv.api.ApiCallbacks;
import com.valritix.tv.api.CallbackRegistry;
import com.valritix.tv.dao.FavoriteDao;
import com.valritix.tv.dao.HistoryDao;
import com.valritix.tv.data.BaseData;
import com.valritix.tv.data.VideoDetailData;
import com.valritix.tv.data.VideoEpisodeSelectData;
import com.valritix.tv.data.model.DetailVideoInfoMd;
import com.valritix.tv.data.model.EpisodeMd;
import com.valritix.tv.data.model.FavoriteMd;
import com.valritix.tv.data.model.HistoryMd;
import com.valritix.tv.data.model.SourceInfoMd;
import com.valritix.tv.databinding.VideoDetailBinding;
import com.valritix.tv.device.StatsReporter;
import com.valritix.tv.util.AsyncCallable;
import com.valritix.tv.util.IntentNavigator;
import com.valritix.tv.util.RxBus;
import com.valritix.tv.util.RxTasks;
import com.valritix.tv.widget.FocusHelper;
import com.valritix.tv.widget.ToastUtil;
import com.valritix.tv.widget.VideoDetailTab;
import com.valritix.tv.widgetlib.util.ScreenScaler;
import com.valritix.tv.widgetlib.widget.OnChooseKeyListener;
import com.valritix.tv.widgetlib.widget.TvChooseLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import rx.Subscription;

/**
 * Registers itself as the pager's page listener, whose three callbacks do nothing; as the
 * FocusHelper animation listener that sizes the main content; and as the button row's selection
 * listener that switches pager pages.
 */
public class VideoDetailFragment extends PagerFragment implements ViewPager.OnPageChangeListener, FocusHelper.AnimationEndListener, TvChooseLinearLayout.OnItemSelectedListener {
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    @BindView(R.id.scroll_content)
    ScrollView mScrollView;
    @BindView(R.id.main_content)
    ViewGroup mMainContentView;

    @BindView(R.id.btn_play)
    View mPlayView;
    @BindView(R.id.btn_choose)
    View mChooseView;
    @BindView(R.id.btn_recommend)
    View mRecView;
    @BindView(R.id.btn_favorite)
    View mFavoriteView;
    @BindView(R.id.operator_view)
    TvChooseLinearLayout mBtnParent;
    @BindView(R.id.video_detail_header)
    View mHeaderView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.video_summary_title)
    View mVideoTitle;

    @BindView(R.id.video_summary_rating)
    View mVideoRating;
    @BindView(R.id.rating_bar)
    SimpleRatingBar mRatingBar;


    /**
     * Held so onDestroy can cancel them; each new load overwrites its field, so only the latest
     * subscription of each kind gets cancelled.
     */
    private Subscription favoriteSubscription;
    private Subscription historySubscription;
    private Subscription episodeSubscription;

    /**
     * Read from the "video_id" argument and used as the key for the detail fetch and for the
     * favorite and history DAO queries.
     */
    private String videoId;
    private DetailVideoInfoMd videoInfo;
    private ArrayList<SourceInfoMd> sourceList;

    /**
     * Null when the video is not in the favorites store; set by onFavoriteLoaded or, as a side
     * effect, by saveFavorite, and used by deleteFavorite.
     */
    private FavoriteMd favorite;
    private HistoryMd history;
    /**
     * Chosen by setEpisodeData; onClick reads both when the play button is pressed.
     */
    private EpisodeMd episode;
    private SourceInfoMd source;

    /**
     * The last value passed to setEpisodeData, kept so reloadHistory can rerun the episode choice
     * against fresh history.
     */
    private VideoEpisodeSelectData episodeSelectData;
    private String fromPage;

    /**
     * -1 means the original header positions have not been captured yet; animateHeader records
     * them on its first call.
     */
    private int videoTitleY = -1;
    private int ratingX = -1;
    private int ratingY = -1;

    /**
     * The buttons that refreshTabs makes visible; for vt 2 the choose button is taken out of this
     * list and out of the row.
     */
    private ArrayList<View> tabViews;

    @Override
    protected ViewPager.OnPageChangeListener createPageChangeListener() {
        return this;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    /**
     * All four tabs share one Bundle holding videoInfo under "video_detail_data". The args are
     * written onto the static VideoDetailTab members themselves, so every later use of them sees
     * the latest video's args.
     */
    private void setupTabs(int vt) {
        Bundle args = new Bundle();
        args.putSerializable("video_detail_data", videoInfo);

        VideoDetailTab detailIntroTab = VideoDetailTab.VideoDetailIntro;
        detailIntroTab.args = args;
        VideoDetailTab detailEpisodeTab = VideoDetailTab.VideoDetailEpisode;
        detailEpisodeTab.args = args;
        VideoDetailTab detailRelationTab = VideoDetailTab.VideoDetailRelation;
        detailRelationTab.args = args;
        VideoDetailTab detailFavoriteTab = VideoDetailTab.VideoDetailFavorite;
        detailFavoriteTab.args = args;

        List<VideoDetailTab> items = new ArrayList<>();
        // Video type 2 has no episode tab
        if (vt == 2) {
            items.add(detailIntroTab);
            items.add(detailRelationTab);
            items.add(detailFavoriteTab);
        } else {
            items.add(detailIntroTab);
            items.add(detailEpisodeTab);
            items.add(detailRelationTab);
            items.add(detailFavoriteTab);
        }

        setTabItems(items);
    }

    /**
     * Takes off the vertical margins so the header's margin box fills the given height: height 540
     * with margins 20 and 10 gives a view height of 510. The cast requires a LinearLayout parent.
     */
    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) mHeaderView.getLayoutParams();
        headerParams.height = height - headerParams.topMargin - headerParams.bottomMargin;
        mHeaderView.setLayoutParams(headerParams);
    }

    private void loadVideoDetail() {
        // Shows the loading state before the request; the callback switches to content, empty or
        // error.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        CallbackRegistry.fetchDetail(videoId, new VideoDetailDataCallback());
    }

    private void setupLayoutHeights() {
        // Header and pager each get half the screen height, so a 1080-pixel screen gives 540 to
        // each.
        int height = getResources().getDisplayMetrics().heightPixels / 2;
        setHeaderHeight(height);
        setViewPagerHeight(height);
    }


    private void refreshTabs() {
        // Drops the choose button for vt 2, which has no episode tab, before the remaining buttons
        // are unhidden.
        if (videoInfo != null && videoInfo.getVt() == 2) {
            tabViews.remove(mChooseView);
            mBtnParent.removeView(mChooseView);
        }
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setVisibility(View.VISIBLE);
        }
        // History and favorite state load as two separate background tasks with no ordering
        // between them.
        loadHistory();
        loadFavoriteState();
    }

    private void loadFavoriteState() {
        // The DAO query runs in compute off the main thread, and the label is updated in
        // onSuccess.
        favoriteSubscription = RxTasks.subscribeAsync(new AsyncCallable<FavoriteMd>() {
            @Override
            public FavoriteMd compute() {
                return queryFavorite();
            }

            @Override
            public void onSuccess(FavoriteMd result) {
                onFavoriteLoaded(result);
            }
        });
    }

    private FavoriteMd queryFavorite() {
        return FavoriteDao.getInstance().queryById(videoId);
    }

    private void onFavoriteLoaded(FavoriteMd result) {
        favorite = result;
        // A null result only leaves isFavorited as it was; this method never sets it to false.
        if (favorite != null) {
            isFavorited = true;
        }
        // The button reads as "cancel" when favorited, so the same button toggles in onClick.
        String favText = isFavorited ? getString(R.string.cancel_favorite) : getString(R.string.btn_favorite);
        ((VideoDetailBinding) getBinding()).setFavoriteLabel(favText);
    }

    private void loadHistory() {
        // Both the success and the error path refocus the selected button and then call
        // loadEpisodes. This keeps episode loading after the history step, so setEpisodeData can
        // match the history's episode.
        historySubscription = RxTasks.subscribeAsync(new AsyncCallable<HistoryMd>() {
            @Override
            public HistoryMd compute() {
                return queryHistory();
            }

            @Override
            public void onSuccess(HistoryMd result) {
                onHistoryLoaded(result);
                mBtnParent.requestSelectedFocus();
                loadEpisodes();
            }

            @Override
            public void onError(Throwable ex) {
                mBtnParent.requestSelectedFocus();
                loadEpisodes();
            }
        });
    }

    /**
     * Called from onResume. It has no error handler, and it reapplies the stored
     * episodeSelectData, which returns early while that is still null.
     */
    private void reloadHistory() {
        historySubscription = RxTasks.subscribeAsync(new AsyncCallable<HistoryMd>() {
            @Override
            public HistoryMd compute() {
                return queryHistory();
            }

            @Override
            public void onSuccess(HistoryMd result) {
                onHistoryLoaded(result);
                setEpisodeData(episodeSelectData);
            }
        });
    }

    private HistoryMd queryHistory() {
        // Fetches the latest history row for this video's id, which is null when it has never been
        // watched.
        return HistoryDao.getInstance().findLatestByAid(videoId);
    }

    private void onHistoryLoaded(HistoryMd result) {
        history = result;
        updatePlayButton();
    }

    private void updatePlayButton() {
        // Without history the label is "play", with history "play_on"; the history row is also
        // passed to the binding.
        String playText = history == null ? getString(R.string.play) : getString(R.string.play_on);
        ((VideoDetailBinding) getBinding()).setPlayUrl(playText);
        ((VideoDetailBinding) getBinding()).setHistory(history);
    }

    private void addFavorite() {
        // saveFavorite assigns this.favorite inside compute, so onSuccess posts the newly built
        // object on RxBus. On error the field is cleared.
        favoriteSubscription = RxTasks.subscribeAsync(new AsyncCallable<Boolean>() {

            @Override
            public Boolean compute() {
                return saveFavorite();
            }

            @Override
            public void onSuccess(Boolean result) {
                RxBus.getInstance().post(favorite);
                isFavorited = true;
                String favText = getString(R.string.cancel_favorite);
                ((VideoDetailBinding) getBinding()).setFavoriteLabel(favText);
            }

            @Override
            public void onError(Throwable ex) {
                favorite = null;
            }
        });
    }

    /**
     * Decides in onClick whether the favorite button adds or removes.
     */
    private boolean isFavorited = false;

    /**
     * Needs videoInfo to be loaded. Both the now-episodes and the latest-episodes fields are
     * filled from getNowEpisodes, and the favorite time is wall-clock milliseconds.
     */
    private Boolean saveFavorite() {
        FavoriteMd favorite = new FavoriteMd();
        favorite.setAid(videoId);
        favorite.setName(videoInfo.getName());
        favorite.setDesc(videoInfo.getDescription());
        favorite.setVt(videoInfo.getVt());
        favorite.setSrc(videoInfo.getSrc());
        favorite.setPoster(videoInfo.getPoster());
        favorite.setNowEpisodes(videoInfo.getNowEpisodes());
        favorite.setLatestEpisodes(videoInfo.getNowEpisodes());
        favorite.setIsEnd(videoInfo.getIsEnd());
        favorite.setEpisodes(videoInfo.getEpisodes());
        favorite.setFavoriteTime(System.currentTimeMillis());
        favorite.setRating(videoInfo.getRating());

        this.favorite = favorite;
        return FavoriteDao.getInstance().createOrUpdate(favorite);
    }

    /**
     * Posts the same favorite object on RxBus after deletion and flips the flag and the label
     * back.
     */
    private void removeFavorite() {
        favoriteSubscription = RxTasks.subscribeAsync(new AsyncCallable<Boolean>() {
            @Override
            public Boolean compute() {
                return deleteFavorite();
            }

            @Override
            public void onSuccess(Boolean result) {
                RxBus.getInstance().post(favorite);
                isFavorited = false;
                ((VideoDetailBinding) getBinding()).setFavoriteLabel(getString(R.string.btn_favorite));
            }
        });
    }

    private Boolean deleteFavorite() {
        // Deletes whichever object the favorite field holds, which came from queryFavorite or
        // saveFavorite.
        return FavoriteDao.getInstance().delete(favorite);
    }


    private void loadEpisodes() {
        // Only vt 2 fetches a source list here; for other types this method does nothing.
        if (videoInfo.getVt() == 2) {
            episodeSubscription = RxTasks.subscribeAsync(new AsyncCallable<VideoEpisodeSelectData>() {
                @Override
                public VideoEpisodeSelectData compute() throws InterruptedException, ExecutionException {
                    return queryEpisodes();
                }

                @Override
                public void onSuccess(VideoEpisodeSelectData result) {
                    onEpisodesLoaded(result);
                }

            });
        }
    }

    /**
     * Declares InterruptedException and ExecutionException, so it returns a result synchronously;
     * it is only called from compute, off the main thread.
     */
    private VideoEpisodeSelectData queryEpisodes() throws InterruptedException, ExecutionException {
        return CallbackRegistry.fetchSourceList(videoInfo.getAid(), videoInfo.getSrc(), videoInfo.getSubSrc(),
                1, 1);
    }

    private void onEpisodesLoaded(VideoEpisodeSelectData selectData) {
        setEpisodeData(selectData);
    }

    @Override
    public void onAnimationEnd() {
        // Keeps the main content at least as tall as the activity's container, which initView
        // looks up.
        mMainContentView.setMinimumHeight(container.getHeight());
    }

    private ViewGroup container;

    public void setViewPagerHeight(int height) {
        // Uses the same margin subtraction as setHeaderHeight, and likewise requires a
        // LinearLayout parent.
        LinearLayout.LayoutParams viewPagerParams = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        viewPagerParams.height = height - viewPagerParams.topMargin - viewPagerParams.bottomMargin;
        mViewPager.setLayoutParams(viewPagerParams);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ScreenScaler.getInstance().scalePadding(mScrollView);
        ScreenScaler.getInstance().scalePadding(mHeaderView);
        ScreenScaler.getInstance().scalePadding(mViewPager);
        // fromPage defaults to "home" and is only passed to the stats report at the end.
        fromPage = getArguments().getString("from_page", "home");

        Activity activity = getActivity();
        container = activity.findViewById(R.id.container);
        videoId = getArguments().getString("video_id");

        FocusHelper.doOnAnimationEnd(mMainContentView, this);
        ScreenScaler.getInstance().scalePadding(mMainContentView);

        // tabViews must be filled before loadVideoDetail, because the detail callback's
        // refreshTabs iterates over it.
        tabViews = new ArrayList<>();

        tabViews.add(mPlayView);
        tabViews.add(mChooseView);
        tabViews.add(mRecView);
        tabViews.add(mFavoriteView);

        loadVideoDetail();
        setupLayoutHeights();

        // The pager is disabled, and its pages are switched by setCurrentItem calls in
        // onItemSelected.
        mViewPager.setEnabled(false);
        mBtnParent.setOnItemSelectedListener(this);
        mBtnParent.setOnChooseKeyListenerListener(chooseKeyListener);

        // The star size comes from a dimension resource scaled to the screen by ScreenScaler.
        int starH = getResources().getDimensionPixelSize(R.dimen.video_detail_ratingbar_height);
        int h = ScreenScaler.getInstance().scaleHeight(getActivity(), starH);
        mRatingBar.setStarSize(h);

        StatsReporter.getInstance().reportDetail(fromPage, videoId);
    }

    /**
     * Only the down key is handled, and returning true consumes it. Down from the choose button
     * enters the episode fragment: its quick-choose row if visible, else the first episode view,
     * then onFocusEntered. Down from the play button focuses the intro fragment's scroll view. Any
     * other button returns false.
     */
    OnChooseKeyListener chooseKeyListener = new OnChooseKeyListener() {
        @Override
        public boolean onLeftKey(View v) {
            return false;
        }

        @Override
        public boolean onUpKey(View v) {
            return false;
        }

        @Override
        public boolean onRightKey(View v) {
            return false;
        }

        @Override
        public boolean onDownKey(View v) {
            int selectViewId = mBtnParent.getSelectViewId();
            switch (selectViewId) {
                case R.id.btn_choose:
                    VideoDetailEpisodeFragment episodeFragment = findFragment(VideoDetailEpisodeFragment.class);
                    if (episodeFragment != null) {
                        TvChooseLinearLayout quickChooseView = episodeFragment.mQuickChooseView;
                        ViewGroup chooseView = episodeFragment.episodeContainer;
                        if (quickChooseView != null && quickChooseView.getVisibility() == View.VISIBLE) {
                            quickChooseView.requestSelectedFocus();
                        } else {
                            View firstChild = chooseView.getChildAt(0);
                            if (firstChild != null) {
                                firstChild.requestFocus();
                            }
                        }
                        episodeFragment.onFocusEntered();
                    }
                    break;
                case R.id.btn_play:
                    VideoDetailIntroFragment introFragment = findFragment(VideoDetailIntroFragment.class);
                    if (introFragment != null) {
                        ScrollView scrollView = introFragment.mScrollView;
                        if (scrollView != null) {
                            scrollView.requestFocus();
                        }
                    }
                    break;
                default:
                    return false;
            }
            return true;
        }

        @Override
        public View getDefaultFocusView() {
            return null;
        }
    };

    @Override
    public void onItemSelected(View itemView, int position) {
        // quickChooseView is looked up in the whole activity and may be null when the episode
        // fragment has no such view.
        int id = itemView.getId();
        View quickChooseView = getActivity().findViewById(R.id.episode_quick_choose_view);
        if (id == R.id.btn_play) {
            mViewPager.setCurrentItem(0);
        } else if (id == R.id.btn_choose) {
            // Only an INVISIBLE row is shown again, and recommend hides it as INVISIBLE rather
            // than GONE, so a row that is GONE stays GONE.
            if (quickChooseView != null && quickChooseView.getVisibility() == View.INVISIBLE) {
                quickChooseView.setVisibility(View.VISIBLE);
            }
            mViewPager.setCurrentItem(1);
        } else if (id == R.id.btn_recommend) {
            if (quickChooseView != null && quickChooseView.getVisibility() != View.GONE) {
                quickChooseView.setVisibility(View.INVISIBLE);
            }
            // Without the episode tab the recommend page comes one position earlier
            if (videoInfo.getVt() == 2) {
                mViewPager.setCurrentItem(1);
            } else {
                mViewPager.setCurrentItem(2);
            }
        } else {
            // Any id besides play, choose and recommend selects page 3.
            mViewPager.setCurrentItem(3);
        }
    }

    // Picks the first source with episodes and, if there is history, the episode last watched
    public void setEpisodeData(VideoEpisodeSelectData selectData) {
        // Stored even when null, so a later reloadHistory reapplies exactly what was last given.
        // For sources [A with no episodes, B with porders "1" and "2"] and history at "2", A is
        // skipped, episode becomes B's second entry and source becomes B. Only the first source
        // with episodes is examined. If none has any, episode and source keep their previous
        // values.
        episodeSelectData = selectData;

        if (selectData == null) {
            return;
        }
        if (selectData.data == null) {
            return;
        }
        sourceList = selectData.data;
        for (SourceInfoMd tmpSource : selectData.data) {
            if (tmpSource.getEpisodeList() != null && tmpSource.getEpisodeList().size() > 0) {
                episode = tmpSource.getEpisodeList().get(0);
                if (history != null) {
                    for (EpisodeMd tempEpisode : tmpSource.getEpisodeList()) {
                        if (tempEpisode.getPorder().equals(history.getNowEpisodes())) {
                            episode = tempEpisode;
                            break;
                        }
                    }
                }
                if (episode != null) {
                    source = tmpSource;
                }
                LogUtils.d("setEpisode:" + episode);
                break;
            }
        }
    }

    /**
     * On first call it records the title y and the rating x and y. Example: ratingY 100, title
     * height 60 and rating height 20 give ty 60; ratingX 40, title width 300 and the play button's
     * right margin 20 give tx 360. Expanding animates the title to ty and the rating to tx, and
     * collapsing animates them back.
     */
    public void animateHeader(final boolean expand) {
        // Remember the original positions once
        if (videoTitleY == -1) {
            videoTitleY = (int) mVideoTitle.getY();
            ratingY = (int) mVideoRating.getY();
            ratingX = (int) mVideoRating.getX();
        }
        int ty = ratingY - (mVideoTitle.getHeight() - mVideoRating.getHeight());
        int tx = ratingX + mVideoTitle.getWidth() + ((LinearLayout.LayoutParams) mPlayView.getLayoutParams()).rightMargin;
        ObjectAnimator titleObj = ObjectAnimator.ofFloat(mVideoTitle, "y", expand ? videoTitleY : ty, expand ? ty : videoTitleY);
        ObjectAnimator ratingObj = ObjectAnimator.ofFloat(mVideoRating, "x", expand ? ratingX : tx, expand ? tx : ratingX);
        List<Animator> animators = new ArrayList<>();
        animators.add(titleObj);
        animators.add(ratingObj);

        final AnimatorSet aniSet = new AnimatorSet();
        aniSet.playTogether(animators);
        aniSet.setInterpolator(new DecelerateInterpolator());

        // The scroll and the animation are deferred through FocusHelper.doOnAnimationEnd on the
        // pager. Expand scrolls to the content's height and animates only when the content is
        // taller than the scroll view; collapse scrolls to the top and animates only if the title
        // has moved.
        FocusHelper.doOnAnimationEnd(mViewPager, new FocusHelper.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                mScrollView.smoothScrollTo(0, expand ? mMainContentView.getHeight() : 0);
                if (expand && mMainContentView.getHeight() > mScrollView.getHeight()) {
                    aniSet.setDuration(200).start();
                } else if (!expand) {
                    if (videoTitleY != (int) mVideoTitle.getY()) {
                        aniSet.setDuration(200).start();
                    }
                }
            }
        });
    }

    @OnClick({R.id.btn_play, R.id.btn_favorite, R.id.retry})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_play) {
            // source is read only when an episode exists; setEpisodeData sets both together. An
            // openWay of 2 opens the episode URL in a web view, and any other value opens the
            // player with the full source list.
            if (episode != null) {
                if (source.getOpenWay() == 2) {
                    IntentNavigator.openWebView(getContext(), episode.getUrl());
                } else {
                    IntentNavigator.openVideoDetail(getActivity(), videoInfo, sourceList, episode);
                }
            } else {
                ToastUtil.showToast(R.string.video_offline);
            }
        } else if (id == R.id.btn_favorite) {
            if (!isFavorited) {
                addFavorite();
            } else {
                removeFavorite();
            }
        } else {
            // Only the retry button reaches here; it reruns the detail request after an error.
            loadVideoDetail();
        }
    }

    /**
     * The page change callbacks are required by the listener interface but do nothing.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_detail;
    }

    /**
     * Tabs are supplied later by setupTabs through setTabItems, once the video type is known.
     */
    @Override
    public List<VideoDetailTab> createTabItems() {
        return null;
    }

    /**
     * History and favorite are unsubscribed only if still active; the episode subscription goes
     * through the RxTasks helper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (favoriteSubscription != null && !favoriteSubscription.isUnsubscribed()) {
            favoriteSubscription.unsubscribe();
        }
        if (historySubscription != null && !historySubscription.isUnsubscribed()) {
            historySubscription.unsubscribe();
        }
        RxTasks.unsubscribeQuietly(episodeSubscription);
    }

    /**
     * Re-reads history on every resume, so the play label and the chosen episode reflect a watch
     * made elsewhere, then refocuses the selected button.
     */
    @Override
    public void onResume() {
        super.onResume();
        reloadHistory();
        mBtnParent.requestSelectedFocus();
    }

    /**
     * A response whose detailVideoInfo is null shows the empty state. A failure shows the error
     * state, from which the retry button reloads.
     */
    private class VideoDetailDataCallback extends ApiCallbacks.DataCallback<VideoDetailData> {
        @Override
        public void onSuccess(BaseData data) {
            super.onSuccess(data);
            VideoDetailData videoData = (VideoDetailData) data;
            videoInfo = videoData.detailVideoInfo;
            if (videoInfo != null) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                ((VideoDetailBinding) getBinding()).setVideo(videoInfo);
                setupTabs(videoInfo.getVt());
                refreshTabs();
            } else {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }
        }

        @Override
        public void onFailure(BaseData data) {
            super.onFailure(data);
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }
}
