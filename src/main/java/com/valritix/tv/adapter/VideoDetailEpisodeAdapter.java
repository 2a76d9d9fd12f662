/*
 * Lists the episodes on the video detail page. Each row uses a TV-style or variety-style layout,
 * chosen from the fragment's video type. findHistory matches each episode against the fragment's
 * watch history. Both holders bind the episode, its history record (or null) and a latest-watched
 * flag. They move focus to the selected row and set a bottom margin scaled to the screen. The
 * fragment's histories and video type are read during binding, so they must be ready before the
 * list binds.
 */
package com.valritix.tv.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valritix.tv.R;
import com.valritix.tv.data.model.EpisodeMd;
import com.valritix.tv.data.model.HistoryMd;
import com.valritix.tv.databinding.ItemVideoDetailEpisodeVarietyBinding;
import com.valritix.tv.databinding.VideoDetailEpisodeTvBinding;
import com.valritix.tv.fragment.VideoDetailEpisodeFragment;
import com.valritix.tv.widgetlib.util.ScreenScaler;

import java.util.List;

/**
 * 视频详情页
 * 剧集列表的适配器
 */
public class VideoDetailEpisodeAdapter extends BaseListAdapter {
    /**
     * Written only in getItemViewType, and only to hold the fragment's latest video type.
     */
    private int layoutType;// 布局类型，tv or 综艺
    private VideoDetailEpisodeFragment fragment;

    public VideoDetailEpisodeAdapter(VideoDetailEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 从观看历史中查找剧集
     */
    private HistoryMd findHistory(EpisodeMd episodeMd) {
        // Walks the histories in order and returns the first whose getNowEpisodes equals the
        // episode's getPorder, or null if the list is null or nothing matches. The match is
        // flagged latest only at index 0, and the flag is written onto the fragment's own
        // HistoryMd. Example: histories for episodes [5, 3]. Episode 3 returns the second entry
        // with latest false. Episode 5 returns the first entry with latest true.
        List<HistoryMd> historyMds = fragment.getHistories();
        if (historyMds != null) {
            for (int i = 0; i < historyMds.size(); i++) {
                HistoryMd historyMd = historyMds.get(i);
                if (historyMd.getNowEpisodes().equals(episodeMd.getPorder())) {
                    historyMd.setLatest(i == 0);
                    return historyMd;
                }
            }
        }
        return null;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is the TV layout; any other value gets the variety layout.
        if (viewType == 0) {
            return new TvEpisodeViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_video_detail_episode_tv, parent, false));
        } else {
            return new VarietyEpisodeViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_video_detail_episode_variety, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Video types 1 and 3 get the TV row (0), and any other value, e.g. 2, gets the variety
        // row (1). The answer does not depend on position, so every row shares one view type.
        layoutType = fragment.getVideoType();
        if (layoutType == 1 || layoutType == 3) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public class TvEpisodeViewHolder extends BaseBindingViewHolder {
        public TvEpisodeViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void bind(int position) {
            EpisodeMd episodeMd = (EpisodeMd) getItem(position);

            HistoryMd historyMd = findHistory(episodeMd);
            VideoDetailEpisodeTvBinding viewDataBinding = (VideoDetailEpisodeTvBinding) getBinding();

            // Focus moves to the selected episode as soon as its row is bound. Binding other rows
            // does not clear focus.
            if (position == selectedPosition) {
                viewDataBinding.getRoot().requestFocus();
            }

            viewDataBinding.setVariable(16, episodeMd);
            // historyMd is null for episodes with no history entry, and then the latest flag below
            // is false.
            viewDataBinding.setVariable(21, historyMd);
            // 最新收看标志
            viewDataBinding.setVariable(28, (historyMd != null && historyMd.isLatest()));

            // 这里设置列表中每个Item的margin值
            RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) viewDataBinding.getRoot().getLayoutParams();
            // The dimension is read in pixels, then rescaled for the current screen height.
            // Writing the params back with setLayoutParams triggers a new layout pass.
            int margin = viewDataBinding.getRoot().getResources().getDimensionPixelSize(R.dimen.video_episode_tv_margin);
            itemLayoutParams.bottomMargin = ScreenScaler.getInstance().scaleHeight(viewDataBinding.getRoot().getContext(), margin);
            viewDataBinding.getRoot().setLayoutParams(itemLayoutParams);

            getBinding().executePendingBindings();
        }
    }

    public class VarietyEpisodeViewHolder extends BaseBindingViewHolder {
        public VarietyEpisodeViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void bind(int position) {
            EpisodeMd episodeMd = (EpisodeMd) getItem(position);

            // Same steps as the TV holder, including the TV margin dimension; only the binding
            // class differs.
            HistoryMd historyMd = findHistory(episodeMd);
            ItemVideoDetailEpisodeVarietyBinding viewDataBinding = (ItemVideoDetailEpisodeVarietyBinding) getBinding();

            if (position == selectedPosition) {
                viewDataBinding.getRoot().requestFocus();
            }

            viewDataBinding.setVariable(16, episodeMd);
            viewDataBinding.setVariable(21, historyMd);
            // 最新收看标志
            viewDataBinding.setVariable(28, (historyMd != null && historyMd.isLatest()));

            // 这里设置列表中每个Item的margin值
            RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) viewDataBinding.getRoot().getLayoutParams();
            int margin = viewDataBinding.getRoot().getResources().getDimensionPixelSize(R.dimen.video_episode_tv_margin);
            itemLayoutParams.bottomMargin = ScreenScaler.getInstance().scaleHeight(viewDataBinding.getRoot().getContext(), margin);
            viewDataBinding.getRoot().setLayoutParams(itemLayoutParams);

            getBinding().executePendingBindings();
        }
    }
}
