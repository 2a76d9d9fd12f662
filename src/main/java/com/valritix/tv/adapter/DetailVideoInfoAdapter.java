/*
 * Feeds DetailVideoInfoMd records into a RecyclerView as grid cells built from
 * SearchResultRecommendGridItemBinding. Clicking a cell opens the video detail screen for that
 * record's aid. onCreateViewHolder and onBindViewHolder hand off to createItemViewHolder and
 * bindItem. setItems appends to or replaces the backing list and then refreshes every row.
 */
package com.valritix.tv.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valritix.tv.base.BindingViewHolder;
import com.valritix.tv.data.model.DetailVideoInfoMd;
import com.valritix.tv.databinding.SearchResultRecommendGridItemBinding;
import com.valritix.tv.util.IntentNavigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 影视信息列表中推荐内容的适配器
 */
public class DetailVideoInfoAdapter extends RecyclerView.Adapter {
    /**
     * The adapter owns this list. getItemCount and bindItem read it, and only setItems changes it.
     */
    private final List<DetailVideoInfoMd> items = new ArrayList<DetailVideoInfoMd>();

    public DetailVideoInfoViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new DetailVideoInfoViewHolder(SearchResultRecommendGridItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void bindItem(DetailVideoInfoViewHolder holder, int position) {
        DetailVideoInfoMd item = items.get(position);
        holder.bind(item);
    }

    /**
     * With replace true, old entries are dropped before the array is added. With replace false,
     * the array goes after them, e.g. 4 existing plus 3 new gives 7. No ranges are reported, so
     * every row is rebound.
     */
    public void setItems(@NonNull DetailVideoInfoMd[] items, boolean replace) {
        if (replace && !this.items.isEmpty()) {
            this.items.clear();
        }
        Collections.addAll(this.items, items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DetailVideoInfoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    class DetailVideoInfoViewHolder extends BindingViewHolder<SearchResultRecommendGridItemBinding> {
        DetailVideoInfoViewHolder(final SearchResultRecommendGridItemBinding binding) {
            super(binding);
            // The listener reads the binding's video info at click time, so a recycled holder
            // opens whichever item it was last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentNavigator.openVideoDetailById(v.getContext(), binding.getVideoInfo().getAid());
                }
            });
        }

        /**
         * The argument must be a DetailVideoInfoMd, or the cast throws ClassCastException.
         */
        public void bind(Object data) {
            binding.setVideoInfo((DetailVideoInfoMd) data);
        }
    }
}
