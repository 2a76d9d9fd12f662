/*
 * Lays out topic detail items in a RecyclerView with holders built from the item_topic_detail
 * layout. Each bind looks up the item with the inherited getItem and binds it into the layout. It
 * tags the root view with the position and the cover view, and sizes the row to a fraction of the
 * screen width. The row at the inherited getFocusPosition also requests focus and is drawn at 1.18
 * times its size.
 */
package com.valritix.tv.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valritix.tv.MyApplication;
import com.valritix.tv.R;
import com.valritix.tv.data.model.TopicDetailItemMd;
import com.valritix.tv.databinding.TopicDetailItemBinding;

public class TopicDetailAdapter extends BaseListAdapter {

    /**
     * 根据item的实际宽度，计算宽度
     * @return 返回item的宽度
     * 总参考宽度为1920
     * view的单个实际宽度为320
     */
    private int getItemWidth(){
        int screenWidth=MyApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
        // Multiplying before dividing keeps integer precision: a 1280-pixel screen gives
        // 1280*320/1920 = 213, and a 1920-pixel screen gives 320.
        return screenWidth*320/1920;
    }


    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new TopicDetailHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_topic_detail, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class TopicDetailHolder extends BaseBindingViewHolder{
        public TopicDetailHolder(ViewDataBinding binding) {
            super(binding);
        }

        @Override
        public void bind(int position) {
            TopicDetailItemMd item = (TopicDetailItemMd) TopicDetailAdapter.this.getItem(position);
            TopicDetailItemBinding binding = (TopicDetailItemBinding) getBinding();
            binding.setVariable(37, item);
            // Other code can read the position from tag_detail_item and the cover view from
            // tag_focus_move_view.
            binding.getRoot().setTag(R.id.tag_detail_item, position);
            binding.getRoot().setTag(R.id.tag_focus_move_view, binding.cover);
            //设置item的宽度
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
            // The width comes from the current display metrics on every bind, not once per holder.
            params.width = getItemWidth();
            binding.getRoot().setLayoutParams(params);

            if (position == getFocusPosition()) {
                binding.getRoot().requestFocus();
                binding.getRoot().setScaleX(1.18f);
                binding.getRoot().setScaleY(1.18f);
            }
            // Runs the pending bindings now instead of on the next frame, so the views show this
            // item before the row is drawn.
            getBinding().executePendingBindings();
        }
    }
}
