/*
 * RecyclerView adapter that inflates a data-bound video card for each channel item. On each bind
 * it sets the card's screen-scaled bottom padding and tags the row view with its position and its
 * cover and content views. The card at the selected position takes focus and is enlarged, and
 * every other card is reset to normal size.
 */
package com.valritix.tv.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valritix.tv.R;
import com.valritix.tv.data.model.ChannelDetailItemMd;
import com.valritix.tv.databinding.ChannelVideoItemBinding;
import com.valritix.tv.widgetlib.util.ScreenScaler;

public class ChannelDetailAdapter extends BaseListAdapter {

    public BaseListAdapter.BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        ChannelVideoItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_channel_video, parent, false);
        return new ChannelDetailHolder(binding);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class ChannelDetailHolder extends BaseListAdapter.BaseBindingViewHolder {
        public ChannelDetailHolder(ViewDataBinding binding) {
            super(binding);
        }

        @Override
        public void bind(int position) {
            ChannelDetailItemMd videoMd = (ChannelDetailItemMd) getItem(position);
            ChannelVideoItemBinding binding = (ChannelVideoItemBinding) getBinding();
            binding.setVariable(5, videoMd);

            // Takes the bottom padding from a dimension resource, scales it with ScreenScaler and
            // recomputes it on every bind. The other three paddings are kept unchanged.
            int pb = ScreenScaler.getInstance().scaleHeight(binding.getRoot().getContext(),
                    binding.getRoot().getResources().getDimensionPixelSize(R.dimen.item_video_channel_padding_bottom));
            binding.getRoot().setPadding(binding.getRoot().getPaddingLeft(), binding.getRoot().getPaddingTop(),
                    binding.getRoot().getPaddingRight(), pb);

            // Stores the position, the cover view and the content layout under tag keys, so code
            // holding only the row view can read them back.
            binding.getRoot().setTag(R.id.tag_detail_item, position);
            binding.getRoot().setTag(R.id.tag_focus_move_view, binding.cover);
            binding.getRoot().setTag(R.id.tag_focus_scale_view, binding.contentLayout);

            // Only the selected card requests focus and is scaled to 1.18, which is 18% larger.
            // All other cards are set back to 1.0, so a recycled view that was enlarged shrinks
            // back.
            if (position == selectedPosition) {
                binding.getRoot().requestFocus();
                binding.contentLayout.setScaleX(1.18f);
                binding.contentLayout.setScaleY(1.18f);
            } else {
                binding.contentLayout.setScaleX(1.0f);
                binding.contentLayout.setScaleY(1.0f);
            }
            // Applies the bindings immediately, so the recycled card does not show the previous
            // item's data.
            getBinding().executePendingBindings();
        }
    }
}
