/*
 * Shows search suggestions in a RecyclerView and reports a chosen suggestion to a
 * SuggestionListener through a Handler message rather than a direct call. Each row shows the
 * suggestion name, coloured across its whole length when the type is TYPE_DIRECT_SEARCH. A click
 * posts the message with no delay. Gaining focus posts it after 3000 ms, and losing focus cancels
 * it. Every post first removes any pending message 100, so at most one selection is queued across
 * all rows.
 */
package com.valritix.tv.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valritix.tv.R;
import com.valritix.tv.base.BindingViewHolder;
import com.valritix.tv.data.model.SearchSuggestionMd;
import com.valritix.tv.databinding.SearchSuggestionListItemBinding;

import java.util.List;

public class SearchSuggestionAdapter extends RecyclerView.Adapter implements Handler.Callback {

    /**
     * Positions from bindHolder and getItemCount index straight into this list.
     */
    private List<SearchSuggestionMd> suggestions;
    private final SuggestionListener listener;
    private final Handler handler;

    public SearchSuggestionAdapter(List<SearchSuggestionMd> data, SuggestionListener listener) {
        this.suggestions = data;
        this.listener = listener;
        // Handler(Callback) uses the looper of the thread that builds the adapter, so
        // handleMessage runs on that thread.
        handler = new Handler(this);
        // Stable ids here rely on getItemId, which returns the row position.
        setHasStableIds(true);
    }

    /**
     * Example: focus row A, then row B one second later; A's message is removed, and only B fires,
     * 3000 ms after B took focus.
     */
    private void showSuggestionDelayed(SearchSuggestionMd item, long delay) {
        if (handler.hasMessages(100)) {
            handler.removeMessages(100);
        }
        handler.sendMessageDelayed(handler.obtainMessage(100, item), delay);
    }

    public SuggestionHolder createHolder(ViewGroup parent, int viewType) {
        return new SuggestionHolder(SearchSuggestionListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void bindHolder(SuggestionHolder holder, int position) {
        holder.bind(suggestions.get(position));
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns true only for message 100, marking it handled; any other message falls through
        // to false.
        switch (msg.what) {
            case 100: {
                // With no listener the message is still consumed, and the suggestion is simply
                // dropped.
                if (listener != null) {
                    listener.onSuggestionSelected((SearchSuggestionMd) msg.obj);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SuggestionHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class SuggestionHolder extends BindingViewHolder<SearchSuggestionListItemBinding> implements View.OnClickListener, View.OnFocusChangeListener {

        SearchSuggestionMd suggestion;
        /**
         * One span per holder, reused on every bind.
         */
        final ForegroundColorSpan highlightSpan;

        SuggestionHolder(SearchSuggestionListItemBinding binding) {
            super(binding);
            highlightSpan = new ForegroundColorSpan(ResourcesCompat.getColor(binding.getRoot().getResources(), R.color.color_menu_item_border, null));
            binding.contentView.setOnFocusChangeListener(this);
            binding.contentView.setOnClickListener(this);
        }

        @Override
        public void bind(Object item) {
            this.suggestion = (SearchSuggestionMd) item;

            // A fresh SpannableString on each bind means a recycled row never keeps the highlight
            // from its previous item.
            SpannableString text = SpannableString.valueOf(this.suggestion.name);
            if (this.suggestion.type == SearchSuggestionMd.TYPE_DIRECT_SEARCH) {
                text.setSpan(highlightSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            binding.contentView.setText(text);
            binding.setItem(this.suggestion);
        }

        @Override
        public void onClick(View v) {
            // Even a zero delay goes through the handler, so the listener runs on a later loop
            // pass and any pending focus timer is replaced.
            showSuggestionDelayed(suggestion, 0L);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                showSuggestionDelayed(suggestion, 3000L);
            } else {
                // Removes every pending message 100 on the shared handler, whichever row queued
                // it.
                if (handler.hasMessages(100)) {
                    handler.removeMessages(100);
                }
            }
        }
    }

    public interface SuggestionListener {
        void onSuggestionSelected(SearchSuggestionMd keyword);
    }
}
