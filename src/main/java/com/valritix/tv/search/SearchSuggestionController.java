/*
 * Builds the suggestion list shown under the search box, mixing stored search history, server
 * recommendations and a synthetic direct-search entry for the typed text. The suggestions list is
 * handed to the adapter by reference, so every method here edits it in place and then notifies the
 * adapter; it is capped at ten entries when filled from history and recommendations. An empty
 * query fills it from history and recommendations, fetching recommendations at most once while
 * none are cached; a non-empty query reduces it to the direct-search entry until applySuggestions
 * adds server matches for that same text. placeholderView holds a View visibility constant that
 * the layout binds to.
 */
package com.valritix.tv.search;

import android.databinding.ObservableInt;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.valritix.tv.R;
import com.valritix.tv.adapter.SearchSuggestionAdapter;
import com.valritix.tv.api.ApiCallbacks;
import com.valritix.tv.api.SearchApi;
import com.valritix.tv.base.KeyHandler;
import com.valritix.tv.base.RequestSigner;
import com.valritix.tv.data.BaseData;
import com.valritix.tv.data.SearchRecommendData;
import com.valritix.tv.data.model.DetailVideoInfoMd;
import com.valritix.tv.data.model.SearchSuggestionMd;
import com.valritix.tv.dao.SearchSuggestionDao;
import com.valritix.tv.fragment.SearchSuggestionFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchSuggestionController extends RequestSigner {
    public final ObservableInt placeholderView = new ObservableInt(View.INVISIBLE);
    private SearchSuggestionAdapter suggestionAdapter;
    public SearchSuggestionFragment fragment;
    /**
     * Shared with the adapter created in getSuggestionAdapter, so it must only be mutated in
     * place, never reassigned.
     */
    private final List<SearchSuggestionMd> suggestions = new ArrayList<>(10);
    /**
     * Cache of recommendation names, filled by a successful request; while it is non-empty no
     * further request is made.
     */
    private final List<SearchSuggestionMd> recommendations = new ArrayList<>();
    /**
     * A single reused entry whose name tracks the current query; when present it is always placed
     * at index 0.
     */
    private final SearchSuggestionMd directSearchItem;
    private boolean requesting;

    {
        // Runs before the constructor body, so the entry exists when the constructor fills in its
        // type and label.
        directSearchItem = new SearchSuggestionMd();
    }

    public SearchSuggestionController(Context context) {
        directSearchItem.type = SearchSuggestionMd.TYPE_DIRECT_SEARCH;
        directSearchItem.typeStr = context.getString(R.string.search_direct_search);
    }

    /**
     * Throws if called before getSuggestionAdapter has created the adapter.
     */
    public int getSuggestionCount() {
        return suggestionAdapter.getItemCount();
    }

    public void setFragment(KeyHandler keyHandler) {
        this.fragment = (SearchSuggestionFragment) keyHandler;
    }

    /**
     * Updates the shared entry's name first, since the branches below and later callbacks compare
     * against it.
     */
    public void updateQuery(String query) {
        directSearchItem.name = query;
        if (TextUtils.isEmpty(directSearchItem.name)) {
            List<SearchSuggestionMd> history = SearchSuggestionDao.getInstance().querySuggestions(
                    "id", false, 10);
            suggestions.clear();
            suggestions.addAll(history);
            if (suggestions.size() < 10) {//history suggestion is not enough
                // Tops the list up from cached recommendations; with 4 history entries and 8
                // cached recommendations, min(10 - 4, 8) adds 6, giving 10.
                appendRecommendations();
            }
            if (suggestions.size() < 10) {//history suggestion and recommendations are not enough
                // Still short means nothing was cached yet, so a request is started; its result is
                // merged later in onSuccess.
                loadRecommendations();
            }
            suggestionAdapter.notifyDataSetChanged();
            if (!history.isEmpty()) {
                // The placeholder is shown only when stored history exists, not when the list
                // holds recommendations alone.
                showSuggestions();
            }
        } else if (suggestions.contains(directSearchItem)) {
            // The entry is already at index 0 with its name just updated, so only that row needs
            // rebinding.
            suggestionAdapter.notifyItemChanged(0);
        } else {
            suggestions.clear();
            suggestions.add(directSearchItem);
            suggestionAdapter.notifyDataSetChanged();
            // Typing replaces history with the lone direct-search entry and hides the placeholder
            // until the next empty query.
            hideSuggestions();
        }
    }

    private void showSuggestions() {
        if (suggestionAdapter.getItemCount() > 0) {
            placeholderView.set(View.VISIBLE);
        }
    }

    private void hideSuggestions() {
        placeholderView.set(View.INVISIBLE);
    }


    private void loadRecommendations() {
        // Skips the request when the list is already full, recommendations are cached, or a
        // request is in flight.
        if (suggestions.size() < 10 && recommendations.isEmpty() && !requesting) {
            // Set before the call as well as in onStart, so a second call made before onStart runs
            // is still blocked.
            requesting = true;
            SearchApi.getRecommend(new ApiCallbacks.DataCallback<SearchRecommendData>() {
                @Override
                public void onStart() {
                    super.onStart();
                    requesting = true;
                }

                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                    requesting = false;
                }

                @Override
                public void onSuccess(BaseData d) {
                    super.onSuccess(d);
                    SearchRecommendData data = (SearchRecommendData) d;
                    if (data.isDataValid()) {
                        for (DetailVideoInfoMd video : data.data.data.videos) {
                            recommendations.add(new SearchSuggestionMd(video.getName()));
                        }
                        // Merges only if the box is still empty, since the user may have typed
                        // while the request was running.
                        if (TextUtils.isEmpty(directSearchItem.name)) {
                            appendRecommendations();
                            suggestionAdapter.notifyDataSetChanged();
                        }
                    }
                    // Every terminal callback clears the flag so a later call can retry.
                    requesting = false;
                }

                @Override
                public void onFailure(BaseData data) {
                    super.onFailure(data);
                    requesting = false;
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    requesting = false;
                }
            });
        }
    }

    private void appendRecommendations() {
        if (!recommendations.isEmpty()) {
            // Fills only the free slots; history is capped at ten, so the count is never negative,
            // and zero free slots adds nothing.
            int count = Math.min(10 - suggestions.size(), recommendations.size());
            List<SearchSuggestionMd> rec = recommendations.subList(0, count);
            // addAll copies the elements out of the subList view, so later changes to
            // recommendations do not alter this list.
            suggestions.addAll(rec);
        }
    }

    public void applySuggestions(SearchSuggestionMd[] suggestions, String keyword) {
        // Drops responses for any keyword other than the current query, compared
        // case-insensitively, so slow replies to earlier text are ignored.
        if (keyword.equalsIgnoreCase(directSearchItem.name)) {
            this.suggestions.clear();
            this.suggestions.add(directSearchItem);
            if (suggestions != null) {
                Collections.addAll(this.suggestions, suggestions);
            }
            this.suggestionAdapter.notifyDataSetChanged();
        }
    }

    public RecyclerView.Adapter getSuggestionAdapter() {
        if (suggestionAdapter == null) {
            // Passes the live list and the fragment, so setFragment should be called before this
            // first call.
            suggestionAdapter = new SearchSuggestionAdapter(suggestions, fragment);
        }
        return suggestionAdapter;
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.clear_history:
                    // Wipes stored history, then refills the list from cached recommendations or
                    // requests them if none are cached.
                    SearchSuggestionDao.getInstance().deleteAll();
                    suggestions.clear();
                    if (recommendations.isEmpty()) {
                        loadRecommendations();
                    } else {
                        appendRecommendations();
                    }
                    suggestionAdapter.notifyDataSetChanged();
                    hideSuggestions();
                    break;
            }
        }
    };
}
