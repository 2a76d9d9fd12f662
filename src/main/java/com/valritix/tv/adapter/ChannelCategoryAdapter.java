/*
 * RecyclerView adapter that inflates a data-bound menu row for each channel category. On each bind
 * it marks the row at the selected position as selected and shows the last position's row as
 * disabled. Items and selection state come from BaseListAdapter.
 */
package com.valritix.tv.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valritix.tv.R;
import com.valritix.tv.data.model.ChannelItemMd;
import com.valritix.tv.databinding.ChannelMenuItemBinding;

public class ChannelCategoryAdapter extends BaseListAdapter {

    public BaseListAdapter.BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        ChannelMenuItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_channel_menu, parent, false);
        return new ChannelMenuHolder(binding);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates to createHolder, so inflation and the holder type are defined in one place.
        return createHolder(parent, viewType);
    }

    public class ChannelMenuHolder extends BaseListAdapter.BaseBindingViewHolder {
        public ChannelMenuHolder(ViewDataBinding binding) {
            super(binding);
        }

        @Override
        public void bind(int position) {
            ChannelItemMd item = (ChannelItemMd) getItem(position);
            ChannelMenuItemBinding binding = (ChannelMenuItemBinding) getBinding();
            // Recomputed on every bind, so a recycled row never keeps a stale selected state.
            binding.getRoot().setSelected(position == getSelectedPosition());
            // For example, if getLastPosition() returns 4, row 4 is disabled and rows 0 to 3 are
            // enabled.
            binding.getRoot().setEnabled(position != getLastPosition());
            binding.setVariable(3, item);
            // Applies the bindings now instead of on the next frame, so the row is not drawn with
            // the recycled view's old data.
            getBinding().executePendingBindings();
        }
    }

}
