/*
 * Shows one page of a video's episodes in a grid. When there are more episodes than one page
 * holds, a row of range buttons picks the page. reload first reads the watch history through
 * RxTasks. Unless the user has already picked a range, it jumps to the page holding the latest
 * watched episode before the base class loads. EpisodeDataLoader requests the current page and
 * size. EpisodeDataCallback hands the reply to the detail fragment and returns the episodes of the
 * first source that has any. That source and the whole source list are kept so onItemClick can
 * open the clicked episode.
 */
package com.valritix.tv.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.valritix.tv.R;
import com.valritix.tv.adapter.BaseListAdapter;
import com.valritix.tv.adapter.PagedListLoader;
import com.valritix.tv.adapter.VideoDetailEpisodeAdapter;
import com.valritix.tv.api.ApiCallbacks;
import com.valritix.tv.api.CallbackRegistry;
import com.valritix.tv.dao.HistoryDao;
import com.valritix.tv.data.BaseData;
import com.valritix.tv.data.VideoEpisodeSelectData;
import com.valritix.tv.data.model.DetailVideoInfoMd;
import com.valritix.tv.data.model.EpisodeMd;
import com.valritix.tv.data.model.HistoryMd;
import com.valritix.tv.data.model.SourceInfoMd;
import com.valritix.tv.util.AsyncCallable;
import com.valritix.tv.util.IntentNavigator;
import com.valritix.tv.util.RxTasks;
import com.valritix.tv.widgetlib.widget.TvChooseLinearLayout;
import com.valritix.tv.widgetlib.widget.TvGridLayoutManagerScrolling;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情页 剧集，每页 50 集
 */
public class VideoDetailEpisodeFragment extends BaseListFragment implements BaseListAdapter.OnItemClickListener {
    /**
     * 1-based page number, changed by the range buttons or by the watch history in reload.
     */
    private int page = 1;

    /**
     * Episodes per page. getPageStart divides by a literal 50 instead of this field, so its pages
     * match this size only while both are 50.
     */
    private int pageSize = 50;

    private DetailVideoInfoMd videoDetail;

    private List<HistoryMd> histories; //观看历史，第一个为最近观看

    /**
     * Every source from the last reply with data, passed on when an episode opens its detail
     * screen.
     */
    private ArrayList<SourceInfoMd> sourceList;

    /**
     * The source whose episodes fill the grid; its open way decides how a click opens an episode.
     */
    private SourceInfoMd source;

    TvChooseLinearLayout mQuickChooseView;

    ViewGroup episodeContainer;

    /**
     * 第 episodeIndex 集所在的页
     */
    public static int getPageStart(int episodeIndex) {
        // Episode numbers are 1-based. Episodes 1 to 50 give page 1, 51 gives 49/50 + 1... rather
        // (51 - 1) / 50 + 1 = 2, 100 gives 2 and 101 gives 3. Index 0 gives -1 / 50 + 1 = 1,
        // because integer division truncates toward zero.
        return (episodeIndex - 1) / 50 + 1;
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new VideoDetailEpisodeAdapter(this);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        final int videoType = getVideoType();
        // Video types 1 and 3 get 10 columns; every other type, including 0 when no detail is set,
        // gets 5.
        return new TvGridLayoutManagerScrolling(getActivity(), videoType == 1 || videoType == 3 ? 10 : 5);
    }

    @Override
    public void initView(View rootView) {
        videoDetail = (DetailVideoInfoMd) getArguments().getSerializable("video_detail_data");
        super.initView(rootView);
        mQuickChooseView = rootView.findViewById(R.id.episode_quick_choose_view);
        episodeContainer = recyclerView;
        adapter.setOnItemClickListener(this);
        setupQuickChoose();
    }

    private void setupQuickChoose() {
        int total = 0;
        try {
            // A null or non-numeric episode count is logged and leaves total at 0, which hides the
            // range row.
            total = Integer.valueOf(videoDetail.getNowEpisodes());
        } catch (NumberFormatException nfe) {
            LogUtils.e("Episodes format error:" + nfe);
        }
        // With 50 or fewer episodes a single page holds them all, so no range buttons are shown.
        if (total <= pageSize) {
            mQuickChooseView.setVisibility(View.GONE);
            return;
        }
        // For 120 episodes, getPageStart(120) = 3 buttons labelled 1-50, 51-100 and 101-120;
        // Math.min caps the last range at the total.
        int pageCount = getPageStart(total);
        for (int i = 0; i < pageCount; i++) {
            TextView textView = (TextView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_video_quick_episode, mQuickChooseView, false);
            textView.setText(getString(R.string.video_info_episode_range_text, i * pageSize + 1, Math.min((i + 1) * pageSize, total)));
            mQuickChooseView.addView(textView);
        }
        mQuickChooseView.setOnItemSelectedListener(new TvChooseLinearLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int pos) {
                // pos is 0-based and page is 1-based; choosing the range already shown does not
                // reload.
                if (page != pos + 1) {
                    page = pos + 1;
                    // Calls the base reload directly, skipping the watch-history lookup in this
                    // class's override.
                    VideoDetailEpisodeFragment.super.reload();
                }
            }
        });
    }

    /**
     * 焦点从按钮移入时，选中当前页
     */
    public void onFocusEntered() {
        // Acts only when the range row is shown and nothing is selected yet; selectPosition takes
        // the 0-based index of the current page.
        if (mQuickChooseView.getVisibility() == View.VISIBLE && mQuickChooseView.getSelectView() == null) {
            mQuickChooseView.selectPosition(page - 1);
        }
    }

    @Override
    public void onItemClick(View convertView, int position) {
        EpisodeMd episode = (EpisodeMd) adapter.getItem(position);
        // Open way 2 opens the episode's url in a web view; any other value opens the video detail
        // screen with every source and the clicked episode.
        if (source.getOpenWay() == 2) {
            IntentNavigator.openWebView(getContext(), episode.getUrl());
        } else {
            IntentNavigator.openVideoDetail(getActivity(), videoDetail, sourceList, episode);
        }
    }

    /**
     * 先读观看历史，从最近观看的那一集所在页开始加载
     */
    @Override
    public void reload() {
        // compute queries the history DAO by the video's aid, and onSuccess then picks the page
        // and starts the base load.
        RxTasks.subscribeAsync(new AsyncCallable<List<HistoryMd>>() {
            @Override
            public List<HistoryMd> compute() {
                return HistoryDao.getInstance().listByAid(videoDetail.getAid());
            }

            @Override
            public void onSuccess(List<HistoryMd> result) {
                histories = result;
                // Jumps to the page of the first, most recent history entry only when no range is
                // selected, so a range the user picked is kept. For example, a latest episode of
                // 73 gives page 2.
                if (histories != null && !histories.isEmpty() && mQuickChooseView.getSelectView() == null) {
                    page = getPageStart(histories.get(0).getIndex());
                }
                VideoDetailEpisodeFragment.super.reload();
            }
        });
    }

    @Override
    public boolean shouldLoadMore() {
        // Pages change only through the range buttons, so reaching the end of the grid never loads
        // more.
        return false;
    }

    public List<HistoryMd> getHistories() {
        return histories;
    }

    public int getVideoType() {
        // Returns 0 until the video detail is set.
        return videoDetail != null ? videoDetail.getVt() : 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_detail_episode;
    }

    @Override
    public ListCallback createLoader() {
        return new EpisodeDataLoader();
    }

    public class EpisodeDataLoader extends ListCallback {
        @Override
        protected void onRequestSuccess(PagedListLoader.RequestMode mode, ArrayList items) {
            super.onRequestSuccess(mode, items);
            // After the base class handles the result, the adapter's items are set to this page's
            // list; no adapter means nothing is shown.
            if (adapter != null) {
                adapter.setItems(items);
            }
        }

        @Override
        public void loadData(PagedListLoader.ResultCallback resultCallback) {
            // Requests the current page at pageSize for this video's aid, src and sub-src;
            // EpisodeDataCallback parses the reply.
            CallbackRegistry.requestEpisodes(videoDetail.getAid(), videoDetail.getSrc(), videoDetail.getSubSrc(),
                    page, pageSize, new EpisodeDataCallback(resultCallback));
        }
    }

    protected class EpisodeDataCallback extends ApiCallbacks.BaseParser {
        public EpisodeDataCallback(PagedListLoader.ResultCallback resultCallback) {
            super(resultCallback);
        }

        @Override
        protected ArrayList parseData(BaseData baseData) {
            VideoEpisodeSelectData episodeSelectData = (VideoEpisodeSelectData) baseData;
            // 详情页的播放按钮播放这一页里最近观看的一集
            VideoDetailFragment detailFragment = findFragment(VideoDetailFragment.class);
            // When the detail fragment is absent, the reply is only used here.
            if (detailFragment != null) {
                detailFragment.setEpisodeData(episodeSelectData);
            }
            if (episodeSelectData != null && episodeSelectData.data != null) {
                // The source list is replaced whenever the reply has data, even when no source in
                // it has episodes.
                sourceList = episodeSelectData.data;
                // The first source with a non-empty episode list becomes source and fills the
                // grid; later sources are not used.
                for (SourceInfoMd tmpSource : episodeSelectData.data) {
                    if (tmpSource.getEpisodeList() != null && tmpSource.getEpisodeList().size() > 0) {
                        source = tmpSource;
                        return tmpSource.getEpisodeList();
                    }
                }
            }
            // A null reply, or one where no source has episodes, gives an empty grid and leaves
            // source as it was.
            return new ArrayList<>();
        }
    }
}
