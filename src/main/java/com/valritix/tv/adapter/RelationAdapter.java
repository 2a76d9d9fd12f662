/*
 * Shows related recommendations as fixed-width cells in a RecyclerView, inflating each cell with
 * data binding. On every bind the holder sets the cell's width from the screen width and a scaled
 * margin. It marks the cover view as the view to use when focus moves, enlarges and focuses the
 * cell whose position equals selectedPosition, and then hands the item to the binding.
 */
package com.valritix.tv.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valritix.tv.MyApplication;
import com.valritix.tv.R;
import com.valritix.tv.data.model.RelationItemMd;
import com.valritix.tv.databinding.RelationItemBinding;
import com.valritix.tv.widgetlib.util.ScreenScaler;

/**
 * 视频详情界面 相关推荐的适配器
 */
public class RelationAdapter extends BaseListAdapter {

    /**
     * 计算每个item的宽度
     */
    private int calcItemWidth() {
        // 左右margin值
        int margin = MyApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.video_detail_margin);
        // The dimension is rescaled for the current screen before it is used.
        margin = ScreenScaler.getInstance().scaleWidth(MyApplication.getInstance(), margin);

        // The two side margins, less 40 pixels.
        int margins = margin * 2 - 40;
        int deviceWidth = MyApplication.getInstance().getResources().getDisplayMetrics().widthPixels;// 屏幕宽度
        int itemWidthBase = 320;// 设备宽度1920下 itemWidth为320
        // Multiplying before dividing keeps integer precision: with a scaled margin of 60 (so
        // margins is 80) on a 1920-pixel screen, (1920 − 80) × 320 / 1920 = 306, with the
        // remainder truncated.
        int itemWidth = (deviceWidth - margins) * itemWidthBase / 1920;
        return itemWidth;
    }

    /**
     * Every view type gets the same item_relation layout.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new RelationViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_relation, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public class RelationViewHolder extends BaseBindingViewHolder {
        public RelationViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void bind(int position) {
            RelationItemMd relationItemMd = (RelationItemMd) getItem(position);

            RelationItemBinding viewDataBinding = (RelationItemBinding) getBinding();

            // item焦点移动时使用的视图
            viewDataBinding.getRoot().setTag(R.id.tag_focus_move_view, viewDataBinding.cover);
            RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) viewDataBinding.getRoot().getLayoutParams();
            // The width is computed again on each bind, reading resources every time.
            itemLayoutParams.width = calcItemWidth();
            viewDataBinding.getRoot().setLayoutParams(itemLayoutParams);

            // The selected cell takes focus and is drawn at 118% of its size in both directions.
            if (position == selectedPosition) {// 这里在item具有焦点时，这个item变大
                viewDataBinding.getRoot().requestFocus();
                viewDataBinding.getRoot().setScaleX(1.18f);
                viewDataBinding.getRoot().setScaleY(1.18f);
            }

            viewDataBinding.setVariable(31, relationItemMd);

            // Applies the bindings now, rather than on the next frame, so the cell shows its data
            // during this layout pass.
            getBinding().executePendingBindings();

        }
    }
}
