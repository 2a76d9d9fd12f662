/*
 * Shows the episodes of one video in a horizontal TV list. For video types 1 and 3 it also shows a
 * row of range tabs above the list that jump through the episodes in groups of ten. initView reads
 * the passed video, episode and source, then sets up the list, and in quick-choose mode it builds
 * the tabs and selects the group holding the passed episode. Loads go from
 * EpisodeDataLoader.loadData through CallbackRegistry.requestEpisodes into EpisodeDataCallback,
 * which turns the response into adapter items. The tab listener, the loader and the scroll helpers
 * share page, pageSize, selectedPage and selectedPosition, and the arrow hints are recomputed
 * after every scroll, focus change and load.
 */
package com.valritix.tv.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.kennyc.view.MultiStateView;
import com.valritix.tv.R;
import com.valritix.tv.adapter.BaseListAdapter;
import com.valritix.tv.adapter.PagedListLoader;
import com.valritix.tv.adapter.VideoPlayEpisodeAdapter;
import com.valritix.tv.api.ApiCallbacks;
import com.valritix.tv.api.CallbackRegistry;
import com.valritix.tv.data.BaseData;
import com.valritix.tv.data.VideoEpisodeSelectData;
import com.valritix.tv.data.model.DetailVideoInfoMd;
import com.valritix.tv.data.model.EpisodeMd;
import com.valritix.tv.data.model.SourceInfoMd;
import com.valritix.tv.widget.FocusHelper;
import com.valritix.tv.widget.VideoDetailListener;
import com.valritix.tv.widgetlib.util.ScreenScaler;
import com.valritix.tv.widgetlib.widget.OnChooseKeyListener;
import com.valritix.tv.widgetlib.widget.OnPageChangeListener;
import com.valritix.tv.widgetlib.widget.TvChooseLinearLayout;
import com.valritix.tv.widgetlib.widget.TvRecyclerView;

import java.util.ArrayList;

public class VideoPlayEpisodeFragment extends BaseListFragment implements BaseListAdapter.OnItemClickListener {

    /**
     * One-based page sent in quick-choose requests. onLoadMore increments it, and a failed
     * LOAD_MORE decrements it again.
     */
    private int page = 1;

    /**
     * Number of range tabs, one per started group of ten episodes.
     */
    private int pageCount;

    /**
     * Page size for quick-choose requests. setupQuickChoose raises it to cover the passed
     * episode's group, with a minimum of 100. Requests in other modes always ask for 50.
     */
    private int pageSize = 50;
    /**
     * Episodes in the last, partial group, for example 3 when there are 23 episodes.
     */
    private int remainder;

    private DetailVideoInfoMd videoDetail; //传过来的video

    private EpisodeMd episode; //传过来的剧集

    private SourceInfoMd sourceInfo;//传过来的播放源

    /**
     * 顶部切换
     */
    private int selectedPage = -1;
    /**
     * On the first selection selectedPage is still -1, so this refreshes the data instead of
     * scrolling. When quick choose is shown, this is where the initial load is issued.
     */
    TvChooseLinearLayout.OnItemSelectedListener itemSelectListener = new TvChooseLinearLayout.OnItemSelectedListener() {
        @Override
        public void onItemSelected(View view, int pos) {
            if (selectedPage != pos) {
                if (selectedPage == -1) {
                    //第一次选中时 选中的page是-1  需要加载数据
                    stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    loader.refresh();
                    // Targets the last item of the chosen group: tab 2 gives 29. After the
                    // refresh, scrollToSelectedOnAnimationEnd subtracts 9 to land on 20, the first
                    // item of that group.
                    selectedPosition = (pos + 1) * 10 - 1;
                } else {
                    boolean bigger = pos > selectedPage;
                    // Forward, tab 3 targets 39 (the group's end). Backward, tab 1 targets 10 (its
                    // start). A linear smooth scroll stops as soon as the target is visible, so
                    // aiming at the far edge brings the whole group into view.
                    int position = bigger ? (pos + 1) * 10 - 1 : pos * 10;
                    // 向后切换时滚到该组的第十个位置  向前切换时滚到该组的第一个位置
                    episodeRecycler.smoothScrollToPosition(position);
                    selectedPosition = position;
                }
                // Updated only after the branch above, so the forward/backward test compares
                // against the previously selected tab.
                selectedPage = pos;
                updateQuickChooseTips();
            }
        }
    };
    /**
     * Adapter index last aimed at. scrollToSelectedOnAnimationEnd and the fallback in restoreFocus
     * both read it.
     */
    private int selectedPosition = 0;  //当前滚动目标位置

    private VideoDetailListener episodeListener; //视频详情监听

    @BindView(R.id.episode_quick_choose_container)
    ViewGroup mQuickChooseContainer;

    @BindView(R.id.episode_quick_choose_view)
    TvChooseLinearLayout mQuickChooseView;

    @BindView(R.id.episode_quick_choose_scroll)
    HorizontalScrollView mQuickChooseScroll;

    @BindView(R.id.episode_choose_left_tip)
    ImageView mLeftChooseTip;

    @BindView(R.id.episode_choose_right_tip)
    ImageView mRightChooseTip;

    @BindView(R.id.episode_quick_choose_left_tip)
    ImageView mQuickLeftChooseTip;

    @BindView(R.id.episode_quick_choose_right_tip)
    ImageView mQuickRightChooseTip;

    /**
     * The same view as the base class's recyclerView, cast to reach TV-specific setters.
     */
    private TvRecyclerView episodeRecycler;
    private LinearLayoutManager episodeLayoutManager;

    /**
     * Ceiling division by ten: 25 gives 3, 20 gives 2, and 0 gives 0.
     */
    public static int countPages(int total) {
        int pages = total / 10;
        if (total % 10 > 0) {
            pages += 1;
        }
        return pages;
    }

    /**
     * Before building a new page, drops a trailing GridSpanItem from the list adapter.getItems()
     * returns, so an appended page does not follow the previous page's filler. The result is the
     * episodes plus, when the count is not a multiple of spanCount, one filler item whose span is
     * the number of empty slots.
     */
    private ArrayList<Object> buildItems(ArrayList<EpisodeMd> episodeMds) {
        ArrayList<Object> result = new ArrayList<>();
        ArrayList<Object> existing = adapter.getItems();
        if (existing != null) {
            int size = existing.size();
            if (size > 0) {
                Object object = existing.get(size - 1);
                if (object instanceof BaseListAdapter.GridSpanItem) {
                    existing.remove(object);
                }
            }
        }

        int count = episodeMds.size();

        final int videoType = getVideoType();

        // vt 为 1 或 3 时每页 10 个  否则 5 个
        int spanCount = videoType == 1 || videoType == 3 ? 10 : 5;
        BaseListAdapter.GridSpanItem gridSpanItem = new BaseListAdapter.GridSpanItem(1);
        if (videoType == 1 || videoType == 3) {
            gridSpanItem.type = 0;
        }
        // For 23 episodes with spanCount 10, span is 7 and a filler with span "7" is added. For 20
        // episodes span equals spanCount and no filler is added.
        int span = spanCount - (count % spanCount);
        result.addAll(episodeMds);
        if (span != spanCount) {
            gridSpanItem.span = String.valueOf(span);
            result.add(gridSpanItem);
        }
        return result;
    }

    /**
     * The listener stays registered through layout passes until the list has at least one child.
     * Then it focuses the first child and removes itself, using the removal method that matches
     * the API level.
     */
    private void requestFirstChildFocus() {
        episodeRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 让第一项获得焦点
                if (episodeRecycler.getChildCount() > 0) {
                    episodeRecycler.getChildAt(0).requestFocus();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        episodeRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        episodeRecycler.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            }
        });
    }

    /**
     * If getNowEpisodes is not a number, the error is logged and no tabs are built and no load is
     * issued here.
     */
    private void setupQuickChoose() {
        try {
            int total = Integer.valueOf(videoDetail.getNowEpisodes());
            // With ten or fewer episodes one group covers everything, so the data is loaded
            // directly and focus goes to the first item.
            if (total <= 10) {
                //  如果总集数 小于等于 10  就不要快速选择
                mQuickChooseContainer.setVisibility(View.GONE);
                loader.refresh();
                requestFirstChildFocus();
            } else {
                pageCount = countPages(total);
                remainder = total % 10;
                for (int i = 0; i < pageCount; i++) {
                    //  top  切换  按照 pageCount 一共几个tag
                    TextView textView = (TextView) LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_video_quick_episode, mQuickChooseView, false);
                    int min = i * 10 + 1;
                    int max = (i + 1) * 10;
                    // The last tab ends at the real total: with 23 episodes, tab 2 reads 21 to 23
                    // instead of 21 to 30.
                    if (i == pageCount - 1 && remainder != 0 && remainder < 10) {
                        max = i * 10 + remainder;
                    }
                    //   切换集数标题显示   1-10 11-20
                    textView.setText(getString(R.string.video_info_episode_range_text, min, max));
                    mQuickChooseView.addView(textView);
                    //  top 的 LinearLayout 每个 View 的布局参数  为了充满整个 Layout 所以 宽度不能固定
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    int leftDrawableWidth = getContext().getResources().getDimensionPixelSize(R.dimen.video_play_tips_icon_width);
                    leftDrawableWidth = ScreenScaler.getInstance().scaleWidth(getContext(), leftDrawableWidth);
                    int width = getResources().getDisplayMetrics().widthPixels;
                    // Screen width minus both arrow icons and five right margins, split five ways.
                    // For example (1920 - 2*60 - 5*10) / 5 = 350 pixels per tab, so five tabs fill
                    // the visible row.
                    params.width = (width - leftDrawableWidth * 2 - params.rightMargin * 5) / 5;
                    // 横向滚动每个View均分  所以得除5
                    textView.setLayoutParams(params);
                }

                mQuickChooseView.setOnItemSelectedListener(itemSelectListener);
                mQuickChooseView.setOnChooseKeyListenerListener(quickChooseKeyListener);

                // Episode index 37 gives group 4 and tab 3. pageSize 40 is raised to 100, so the
                // first one-based page already contains that group. Index 150 gives pageSize 150.
                if (episode != null) {
                    //  设置已经选中了哪个 top  标题
                    int episodePage = countPages(episode.getIndex());
                    pageSize = episodePage * 10;
                    if (pageSize < 100) {
                        pageSize = 100;
                    }
                    mQuickChooseView.selectPosition(episodePage - 1);
                    updateQuickChooseTips();
                }
            }
        } catch (NumberFormatException nfe) {
            LogUtils.e("Episodes format error:" + nfe);
        }
    }

    /**
     *   top  标题左右显示
     */
    private void updateQuickChooseTips() {
        // Arrows are shown only while the tab strip has focus. The left arrow is hidden at scroll
        // offset 0. The right arrow is hidden when the content is narrower than the scroll view or
        // is scrolled fully to the end.
        boolean focused = mQuickChooseView.hasFocus();
        boolean atLeftEnd = mQuickChooseScroll.getScrollX() == 0;
        int measuredWidth = mQuickChooseScroll.getChildAt(0).getWidth();
        int scrollWidth = mQuickChooseScroll.getWidth();
        boolean atRightEnd = measuredWidth - scrollWidth < 0 || mQuickChooseScroll.getScrollX() == measuredWidth - scrollWidth;
        mQuickLeftChooseTip.setVisibility(atLeftEnd ? View.INVISIBLE : focused ? View.VISIBLE : View.INVISIBLE);
        mQuickRightChooseTip.setVisibility(atRightEnd || !focused ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 滚动集数时别的集数左右显示
     */
    private void updateEpisodeTips() {
        // Uses the same rules as the tab arrows, with visible adapter positions. A missing adapter
        // counts as being at the right end.
        boolean focused = episodeRecycler.hasFocus();
        boolean atLeftEnd = episodeLayoutManager.findFirstVisibleItemPosition() == 0;
        boolean atRightEnd = adapter == null || episodeLayoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1;
        mLeftChooseTip.setVisibility(atLeftEnd ? View.INVISIBLE : focused ? View.VISIBLE : View.INVISIBLE);
        mRightChooseTip.setVisibility(atRightEnd || !focused ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 动画结束后滚动到选中组的起始位置
     */
    private void scrollToSelectedOnAnimationEnd() {
        // Runs only after the list's animation ends. It turns the group-end target into the group
        // start, for example 29 becomes 20, and clamps to 0 so that an initial value of 0 does not
        // become -9.
        FocusHelper.doOnAnimationEnd(episodeRecycler, new FocusHelper.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                selectedPosition -= 10 - 1; // 回到该组的第一个位置
                if (selectedPosition < 0) {
                    selectedPosition = 0;
                }
                episodeRecycler.scrollToPosition(selectedPosition);
            }
        });
    }

    /**
     *  恢复焦点
     */
    private void restoreFocus() {
        // Called just before new items are appended. It records the focused adapter position and
        // the old item count, then refocuses that position on a layout pass once the count is at
        // least the old one. Without a focused child it smooth-scrolls to selectedPosition
        // instead.
        final View focusedChild = episodeRecycler.getFocusedChild();
        if (focusedChild != null) {
            final int position = episodeLayoutManager.getPosition(focusedChild);
            final int count = adapter.getItemCount();

            episodeRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int newCount = adapter.getItemCount();
                    if (newCount >= count) {
                        View view = episodeLayoutManager.findViewByPosition(position);
                        if (view != null) {
                            view.requestFocus();
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            episodeRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            episodeRecycler.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                }
            });
        } else {
            episodeRecycler.smoothScrollToPosition(selectedPosition);
        }
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new VideoPlayEpisodeAdapter(this);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        // getArguments() is dereferenced here, so the fragment must be created with an arguments
        // bundle. Any of the three values may be absent.
        videoDetail = (DetailVideoInfoMd) getArguments().getSerializable("video_detail_data");
        episode = (EpisodeMd) getArguments().getSerializable("video_episode");
        sourceInfo = (SourceInfoMd) getArguments().getSerializable("video_play_info");

        episodeRecycler = (TvRecyclerView) recyclerView;
        episodeRecycler.setScrollState(RecyclerView.SCROLL_STATE_IDLE);
        // Ten items per page by default. Video types other than 1 and 3 use five and hide the tab
        // strip.
        int itemCount = 10;
        if (videoDetail != null && !isQuickChooseEnabled()) {
            itemCount = 5;
            mQuickChooseContainer.setVisibility(View.GONE);
        }

        episodeRecycler.setOnePagerSize(itemCount);

        episodeLayoutManager = new LinearLayoutManager(getActivity());
        episodeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        episodeRecycler.setLayoutManager(episodeLayoutManager);

        // In quick-choose mode setupQuickChoose handles loading and focus. Otherwise only initial
        // focus is arranged here.
        if (isQuickChooseEnabled()) {
            setupQuickChoose();
        } else {
            requestFirstChildFocus();
        }
        episodeRecycler.setOnChooseKeyListenerListener(recyclerKeyListener);
        episodeRecycler.setOnPageChangeListener(pageChangeListener);
        episodeRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateEpisodeTips();
            }
        });

        episodeRecycler.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                updateEpisodeTips();
                updateQuickChooseTips();

            }
        });

        // Registered last, after the adapter has been created by the base class.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View convertView, int position) {
        // Assumes the clicked item is an EpisodeMd and forwards it to the listener, if one is set.
        EpisodeMd md = (EpisodeMd) adapter.getItem(position);
        if (episodeListener != null) {
            episodeListener.onEpisodeSelected(md);
        }
    }

    public void setEpisodeListener(VideoDetailListener episodeListener) {
        this.episodeListener = episodeListener;
    }

    @Override
    public ListCallback createLoader() {
        return new EpisodeDataLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_play_episode;
    }

    /**
     * In quick-choose mode the base reload is skipped, because loads there are driven by tab
     * selection and setupQuickChoose.
     */
    @Override
    public void reload() {
        if (!isQuickChooseEnabled()) {
            super.reload();
        }
    }

    public int getVideoType() {
        // Without video details the type is 0, which disables quick choose.
        return videoDetail != null ? videoDetail.getVt() : 0;
    }

    /**
     * Besides answering, this hides the tab container each time it returns false. Every caller
     * (initView, reload, loadData) therefore also enforces that visibility.
     */
    public boolean isQuickChooseEnabled() {
        final int videoType = getVideoType();
        if (videoType == 1 || videoType == 3) {
            return true;
        } else {
            mQuickChooseContainer.setVisibility(View.GONE);
            return false;
        }

    }

    public EpisodeMd getEpisode() {
        return episode;
    }

    /**
     * page is incremented before the base call so the resulting request asks for the next page.
     */
    @Override
    public void onLoadMore() {
        page++;
        super.onLoadMore();
    }

    public class EpisodeDataLoader extends ListCallback {
        @Override
        protected void onRequestError(PagedListLoader.RequestMode mode, Throwable throwable) {
            super.onRequestError(mode, throwable);
            if (mode == PagedListLoader.RequestMode.LOAD_MORE) { // only a next page was counted
                page--;
            }
        }

        @Override
        protected void onRequestSuccess(PagedListLoader.RequestMode mode, ArrayList items) {
            super.onRequestSuccess(mode, items);
            // A refresh replaces all items and schedules the scroll to the selected group's start.
            // A load-more appends only non-empty pages, after saving focus. Arrow hints are
            // refreshed in every case.
            if (mode == PagedListLoader.RequestMode.REFRESH) {
                if (adapter != null) {
                    scrollToSelectedOnAnimationEnd();
                    adapter.setItems(items);
                }
            } else if (mode == PagedListLoader.RequestMode.LOAD_MORE) {
                if (items != null && items.size() > 0) {
                    restoreFocus();
                    adapter.addItems(items);
                }
            }
            updateQuickChooseTips();
        }

        @Override
        public void loadData(PagedListLoader.ResultCallback resultCallback) {
            // Uses the passed source's site when there is one, else the video's sub-source.
            // Quick-choose mode sends this fragment's page and pageSize; other modes use the base
            // class's current page and 50.
            CallbackRegistry.requestEpisodes(videoDetail.getAid(), videoDetail.getSrc(),
                    sourceInfo != null ? sourceInfo.getSite() : videoDetail.getSubSrc(),
                    isQuickChooseEnabled() ? page : getCurrentPage(),
                    isQuickChooseEnabled() ? pageSize : 50,
                    new EpisodeDataCallback(resultCallback));
        }
    }

    protected class EpisodeDataCallback extends ApiCallbacks.BaseParser {
        public EpisodeDataCallback(PagedListLoader.ResultCallback resultCallback) {
            super(resultCallback);
        }

        /**
         * Only the first source with a non-empty episode list is used. If none has episodes, an
         * empty list is returned without calling buildItems, so any existing trailing filler stays
         * in place.
         */
        protected ArrayList pickEpisodes(VideoEpisodeSelectData videoEpisodeSelectData) {
            if (videoEpisodeSelectData != null && videoEpisodeSelectData.data != null) {
                for (SourceInfoMd source : videoEpisodeSelectData.data) {
                    if (source.getEpisodeList() != null && source.getEpisodeList().size() > 0) {
                        ArrayList<EpisodeMd> episodeMds = source.getEpisodeList();
                        return buildItems(episodeMds);
                    }
                }
            }
            return new ArrayList<>();
        }

        @Override
        protected ArrayList parseData(BaseData baseData) {
            VideoEpisodeSelectData episodeSelectData = (VideoEpisodeSelectData) baseData;
            return pickEpisodes(episodeSelectData);
        }
    }

    /**
     * Supplies the currently selected tab as the list's default focus view. Every key method
     * returns false.
     */
    OnChooseKeyListener recyclerKeyListener = new OnChooseKeyListener() {
        @Override
        public boolean onDownKey(View currentFocus) {
            return false;
        }

        @Override
        public View getDefaultFocusView() {
            return mQuickChooseView.getSelectView();
        }

        @Override
        public boolean onLeftKey(View view) {
            return false;
        }

        @Override
        public boolean onRightKey(View view) {
            return false;
        }

        @Override
        public boolean onUpKey(View view) {
            return false;
        }
    };

    OnChooseKeyListener quickChooseKeyListener = new OnChooseKeyListener() {
        @Override
        public boolean onDownKey(View currentFocus) {
            return false;
        }

        @Override
        public View getDefaultFocusView() {
            return null;
        }

        @Override
        public boolean onLeftKey(View view) {
            return false;
        }

        @Override
        public boolean onRightKey(View view) {
            return false;
        }

        @Override
        public boolean onUpKey(View view) {
            // Returns true only while the episode list is still smooth scrolling, so an up press
            // from the tabs is reported as handled mid-scroll.
            return recyclerView != null && episodeLayoutManager != null && episodeLayoutManager.isSmoothScrolling();
        }
    };
    /**
     * Keeps the selected tab in step with the list's page, but only while the tab strip is
     * visible.
     */
    OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageChange(int page) {
            if (mQuickChooseContainer.getVisibility() == View.VISIBLE) {
                mQuickChooseView.selectPosition(page);
                updateEpisodeTips();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
