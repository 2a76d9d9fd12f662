package com.valritix.tv.adapter;

import android.a.e_2;
import android.a.o;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valritix.tv.R;
import com.valritix.tv.data.model.ChannelDetailItemMd;
import com.valritix.tv.databinding.ChannelVideoItemBinding;
import com.valritix.tv.widgetlib.util.ScreenScaler;

public class ChannelDetailAdapter extends BaseListAdapter {

    public BaseListAdapter.BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        ChannelVideoItemBinding binding = e_2.a(LayoutInflater.from(parent.getContext()),
                R.layout.item_channel_video, parent, false);
        return new ChannelDetailHolder(binding);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class ChannelDetailHolder extends BaseListAdapter.BaseBindingViewHolder {
        public ChannelDetailHolder(o binding) {
            super(binding);
        }

        @Override
        public void bind(int position) {
            ChannelDetailItemMd videoMd = (ChannelDetailItemMd) getItem(position);
            ChannelVideoItemBinding binding = (ChannelVideoItemBinding) getBinding();
            binding.a(5, videoMd);

            int pb = ScreenScaler.getInstance().scaleHeight(binding.e().getContext(),
                    binding.e().getResources().getDimensionPixelSize(R.dimen.item_video_channel_padding_bottom));
            binding.e().setPadding(binding.e().getPaddingLeft(), binding.e().getPaddingTop(),
                    binding.e().getPaddingRight(), pb);

            binding.e().setTag(R.id.tag_detail_item, position);
            binding.e().setTag(R.id.tag_focus_move_view, binding.cover);
            binding.e().setTag(R.id.tag_focus_scale_view, binding.contentLayout);

            if (position == selectedPosition) {
                binding.e().requestFocus();
                binding.contentLayout.setScaleX(1.18f);
                binding.contentLayout.setScaleY(1.18f);
            } else {
                binding.contentLayout.setScaleX(1.0f);
                binding.contentLayout.setScaleY(1.0f);
            }
            getBinding().b();
        }
    }
}
