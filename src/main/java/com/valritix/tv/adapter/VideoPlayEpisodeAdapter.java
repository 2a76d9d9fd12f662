/*
 * Lays out the episode strip on the playback screen as fixed-width cells. TV-style episodes get a
 * tenth of the usable screen width and variety-style episodes a fifth. GridSpanItem placeholders
 * are stretched to a multiple of either width. getItemViewType returns 2 for a GridSpanItem.
 * Otherwise it returns 0 for video types 1 and 3, or 1 for anything else. Episode holders bind
 * each episode together with the fragment's current episode, read at bind time.
 */
package com.valritix.tv.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valritix.tv.MyApplication;
import com.valritix.tv.R;
import com.valritix.tv.data.model.EpisodeMd;
import com.valritix.tv.databinding.ItemVideoPlayEpisodeTvBinding;
import com.valritix.tv.databinding.ItemVideoPlayEpisodeVarietyBinding;
import com.valritix.tv.fragment.VideoPlayEpisodeFragment;
import com.valritix.tv.widgetlib.util.ScreenScaler;

/**
 * 视频播放界面的剧集适配器
 */
public class VideoPlayEpisodeAdapter extends BaseListAdapter {
    private int itemType;
    private VideoPlayEpisodeFragment fragment;

    public VideoPlayEpisodeAdapter(VideoPlayEpisodeFragment fragment){
        this.fragment=fragment;
    }

    // 计算tv样式剧集中每个item的宽度
    private int calcTvItemWidth() {
        // Uses the full display width from the application context, not the RecyclerView's width.
        // Example: a 1920 px screen with arrows scaled to 60 px gives (1920 - 120) / 10 + 1 = 181
        // px. The +1 makes ten cells reach at least the 1800 px usable width despite integer
        // division.
        Context context = MyApplication.getInstance();
        int deviceWidth = context.getResources().getDisplayMetrics().widthPixels;// 屏幕宽度
        int leftRightArrowWidth = context.getResources().getDimensionPixelSize(R.dimen.video_play_tips_icon_width);
        return (deviceWidth - ScreenScaler.getInstance().scaleWidth(context, leftRightArrowWidth) * 2) / 10 + 1;
    }

    // 计算综艺样式剧集中每个item的宽度
    private int calcVarietyItemWidth() {
        Context context = MyApplication.getInstance();
        int deviceWidth = context.getResources().getDisplayMetrics().widthPixels;// 屏幕宽度
        int leftRightArrowWidth = context.getResources().getDimensionPixelSize(R.dimen.video_play_tips_icon_width);
        // Same usable width split five ways. With the numbers above, 1800 / 5 + 1 = 361 px.
        return (deviceWidth - ScreenScaler.getInstance().scaleWidth(context, leftRightArrowWidth) * 2) / 5 + 1;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // These three view types must match the values returned by getItemViewType.
        if (viewType == 0) {
            return new TvPlayEpisodeViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_video_play_episode_tv, parent, false));
        } else if (viewType == 1) {
            return new VarietyPlayEpisodeViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_video_play_episode_variety, parent, false));
        } else {
            return new SpanItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_home_rec_title, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Defaults to the variety row. Span items override this to 2, and TV video types override
        // it to 0.
        int result = 1;
        Object itemObj = getItem(position);
        if (itemObj instanceof GridSpanItem) {
            result = 2;
        } else {
            // itemType is refreshed only for non-span items, and never read elsewhere in this
            // class.
            itemType = fragment.getVideoType();
            if (itemType == 1 || itemType == 3) {
                result = 0;
            }
        }
        return result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public class SpanItemViewHolder extends BaseBindingViewHolder {
        public SpanItemViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void bind(int position) {
            GridSpanItem spanItem = (GridSpanItem) getItem(position);
            int span = Integer.valueOf(spanItem.span);
            ViewDataBinding viewBinding = getBinding();
            // 每列占位数 * item宽度
            RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) viewBinding.getRoot().getLayoutParams();
            // A span multiplies the cell width. E.g. span 3 gives 3 × 361 = 1083 px for variety,
            // or 3 × 181 = 543 px for TV.
            int varietyWidth = calcVarietyItemWidth() * span;
            // Span type 0 uses the TV cell width; any other type uses the variety width.
            if (spanItem.type == 0) {// tv剧样式
                itemLayoutParams.width = calcTvItemWidth() * span;
            } else {
                itemLayoutParams.width = varietyWidth;
            }

            viewBinding.getRoot().setLayoutParams(itemLayoutParams);
            viewBinding.executePendingBindings();

        }
    }

    /**
     * tv剧集 ViewHolder
     */
    public class TvPlayEpisodeViewHolder extends BaseBindingViewHolder {
        public TvPlayEpisodeViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void bind(int position) {
            EpisodeMd episodeMd = (EpisodeMd) getItem(position);
            ItemVideoPlayEpisodeTvBinding viewDataBinding = (ItemVideoPlayEpisodeTvBinding) getBinding();

            RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) viewDataBinding.getRoot().getLayoutParams();
            // The width is set on every bind because recycled holders keep the params of their
            // last row.
            itemLayoutParams.width = calcTvItemWidth();
            viewDataBinding.getRoot().setLayoutParams(itemLayoutParams);

            viewDataBinding.setVariable(16, episodeMd);
            // The current episode is read from the fragment at bind time, so rows already on
            // screen keep the value from their last bind until rebound.
            viewDataBinding.setVariable(26, fragment.getEpisode());

            getBinding().executePendingBindings();
        }
    }

    /**
     * 综艺剧集 ViewHolder
     */
    public class VarietyPlayEpisodeViewHolder extends BaseBindingViewHolder {
        public VarietyPlayEpisodeViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void bind(int position) {
            EpisodeMd episodeMd = (EpisodeMd) getItem(position);

            ItemVideoPlayEpisodeVarietyBinding viewDataBinding = (ItemVideoPlayEpisodeVarietyBinding) getBinding();

            RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) viewDataBinding.getRoot().getLayoutParams();
            // A variety cell is twice as wide as a TV cell, because the usable width is divided by
            // five instead of ten.
            itemLayoutParams.width = calcVarietyItemWidth();
            viewDataBinding.getRoot().setLayoutParams(itemLayoutParams);

            viewDataBinding.setVariable(16, episodeMd);
            viewDataBinding.setVariable(26, fragment.getEpisode());

            getBinding().executePendingBindings();
        }
    }
}
