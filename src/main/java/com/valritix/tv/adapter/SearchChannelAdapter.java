/*
 * Holds the channel tabs for search results, keeping a "all" entry with vt -1 at index 0 ahead of
 * the supplied channels. A tab click calls selectType, which finds the old and new indices by vt,
 * stores the new type and passes all three to the listener; bind marks the tab whose vt equals
 * selectedType. selectType does not refresh any views itself, so selected states change on screen
 * only when holders are bound again.
 */
package com.valritix.tv.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valritix.tv.R;
import com.valritix.tv.base.BindingViewHolder;
import com.valritix.tv.data.model.SearchChannelMd;
import com.valritix.tv.databinding.FragmentSearchResultChannelListItemBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchChannelAdapter extends RecyclerView.Adapter {
    private final List<SearchChannelMd> channels = new ArrayList<>();

    private ChannelSelectListener listener;

    private Context context;

    /**
     * Starts at -1, which matches the "all" entry, so that tab is selected first.
     */
    private int selectedType = -1;

    public SearchChannelAdapter(Context context, ChannelSelectListener listener) {
        this.context = context;
        this.listener = listener;
        setHasStableIds(true);
    }


    /**
     * Linear search by vt; throws when no channel matches, so callers need setData to have run and
     * the vt to be present.
     */
    private int indexOfType(int vt) {
        for (int i = 0; i < channels.size(); i++) {
            if (vt == channels.get(i).vt) {
                return i;
            }
        }
        throw new IllegalArgumentException();
    }

    public int getSelectedIndex() {
        return indexOfType(selectedType);
    }

    public ChannelHolder createHolder(ViewGroup parent, int viewType) {
        return new ChannelHolder(FragmentSearchResultChannelListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Unlike indexOfType, returns null when no channel has this vt.
     */
    public String getChannelName(int vt) {
        for (SearchChannelMd channel : channels) {
            if (vt == channel.vt) {
                return channel.name;
            }
        }
        return null;
    }

    public void bindHolder(ChannelHolder holder, int position) {
        holder.bind(channels.get(position));
    }

    public void setData(@NonNull SearchChannelMd[] data, boolean clear) {
        if (clear && !channels.isEmpty()) {
            channels.clear();
        }
        // The "all" entry is added whenever the list is empty at this point, which keeps it at
        // index 0; with clear=false new channels are appended after the existing ones.
        if (channels.isEmpty()) {
            SearchChannelMd all = new SearchChannelMd();
            all.name = context.getString(R.string.search_video_type_all);
            all.vt = -1;
            channels.add(all);
        }
        Collections.addAll(channels, data);
        notifyDataSetChanged();
    }

    public void selectType(int vt) {
        // Selecting the current type again does nothing and sends no callback.
        if (selectedType != vt) {
            // Both lookups run before selectedType changes, so a missing vt throws and leaves the
            // selection as it was; with channels [all -1, a 1, b 2] and -1 selected, selectType(2)
            // gives oldIndex 0 and newIndex 2.
            int oldIndex = indexOfType(selectedType);
            int newIndex = indexOfType(vt);
            this.selectedType = vt;
            if (listener != null) {
                listener.onChannelSelected(selectedType, newIndex, oldIndex);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ChannelHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public interface ChannelSelectListener {
        void onChannelSelected(int vt, int newIndex, int oldIndex);
    }

    public class ChannelHolder extends BindingViewHolder<FragmentSearchResultChannelListItemBinding> {

        ChannelHolder(FragmentSearchResultChannelListItemBinding binding) {
            super(binding);
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectType(binding.getChannel().vt);
                }
            });
        }

        @Override
        public void bind(Object item) {
            SearchChannelMd data = (SearchChannelMd) item;
            binding.setChannel(data);
            // Recomputed on every bind from the adapter's current selectedType.
            binding.setSelectedState(data.vt == selectedType);
        }
    }

}
