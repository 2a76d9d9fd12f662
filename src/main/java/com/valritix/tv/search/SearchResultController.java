/*
 * Manages what the search result screen shows: it owns three lazily built adapters (matched
 * videos, channel filter tabs, recommended videos) and a set of observable flags that the layout
 * binds to. showResult takes a numeric state and switches which panel is visible, loads data into
 * the matching adapter and then moves focus to that panel's list. Selecting a channel tab filters
 * the result adapter and scrolls back to the top, and focusing a result updates the position
 * indicator. The adapters reference each other through their listeners, so all three getters
 * should be called before data arrives.
 */
package com.valritix.tv.search;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;

import com.valritix.tv.R;
import com.valritix.tv.adapter.DetailVideoAdapter;
import com.valritix.tv.adapter.DetailVideoInfoAdapter;
import com.valritix.tv.adapter.SearchChannelAdapter;
import com.valritix.tv.base.RequestSigner;
import com.valritix.tv.data.model.DetailVideoInfoMd;
import com.valritix.tv.data.model.SearchChannelMd;
import com.valritix.tv.fragment.ChannelListFragment;

public class SearchResultController extends RequestSigner {
    private DetailVideoInfoAdapter videoAdapter;
    private SearchChannelAdapter channelAdapter;
    private DetailVideoAdapter resultAdapter;
    private ChannelListFragment resultFragment;
    public final ObservableField<String> failedHint = new ObservableField<>();
    public final ObservableField<String> indicatorText = new ObservableField<>();
    /**
     * The initial hint is visible at construction and is turned off by showLoadingState; nothing
     * shown here sets it back to true.
     */
    public final ObservableBoolean hintVisible = new ObservableBoolean(true);
    public final ObservableBoolean loadingVisible = new ObservableBoolean(false);
    public final ObservableBoolean resultVisible = new ObservableBoolean(false);
    public final ObservableBoolean failedVisible = new ObservableBoolean(false);
    public final ObservableBoolean channelVisible = new ObservableBoolean(false);
    public final ObservableBoolean emptyVisible = new ObservableBoolean(false);
    // 101 until the first result is shown
    private int state = 101;

    public SearchResultController(ChannelListFragment fragment) {
        this.resultFragment = fragment;
    }

    /**
     * Lazily creates the result adapter once and caches it, so the observer below is registered
     * only one time.
     */
    public DetailVideoAdapter getResultAdapter() {
        if (resultAdapter == null) {
            resultAdapter = new DetailVideoAdapter(new DetailVideoAdapter.DetailListener() {
                @Override
                public String getTitleForType(int type) {
                    // Tab titles come from the channel adapter, so getChannelAdapter must already
                    // have been called when titles are requested.
                    return channelAdapter.getChannelName(type);
                }

                @Override
                public void onItemFocused(int pos, int count) {
                    // Converts the zero-based position to one-based for display: focusing the
                    // first of 12 items formats the indicator with 1 and 12.
                    indicatorText.set(resultFragment.getString(R.string.search_result_indicator, pos + 1, count));
                }

                @Override
                public void onItemSelected(int position, int count) {
                    // The trailing 2 is passed through unchanged to the fragment's page-scroll
                    // handling.
                    resultFragment.onPageScrolled(position, count, 2);
                }
            });
            resultAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    // Recomputed only on a full change notification; range-specific notifications
                    // from the adapter would not update the empty flag.
                    emptyVisible.set(resultAdapter.getItemCount() == 0);
                }
            });
        }
        return resultAdapter;
    }

    /**
     * Records the state first so getState and isResultState reflect it even for values the switch
     * ignores, and always hides the loading indicator.
     */
    public void showResult(DetailVideoInfoMd[] videos, SearchChannelMd[] channels, String query, int state, boolean updateData) {
        this.state = state;
        loadingVisible.set(false);
        switch (state) {
            case 102:
                failedVisible.set(false);
                channelVisible.set(false);
                resultVisible.set(true);
                // Sets the keyword before the data so the adapter has the query available when it
                // binds the new rows.
                resultAdapter.setKeyword(query);
                resultAdapter.setData(videos, updateData);
                // Clears the channel selection with -1 before loading new channel data, so no
                // stale tab stays selected from an earlier query.
                channelAdapter.selectType(-1);
                channelAdapter.setData(channels, updateData);
                // Posting defers the focus request to a later turn of the UI thread's queue, after
                // this method has returned and the visibility flags above have been set.
                resultFragment.getBinding().resultList.post(new Runnable() {
                    @Override
                    public void run() {
                        resultFragment.getBinding().resultList.requestFocus();
                    }
                });
                break;
            case 103:
                channelVisible.set(false);
                resultVisible.set(false);
                failedVisible.set(true);
                // The failed hint embeds the query in a formatted string, and the recommended
                // videos are then shown in the recommend list.
                failedHint.set(resultFragment.getString(R.string.search_result_failed_hint, query));
                videoAdapter.setItems(videos, updateData);
                resultFragment.getBinding().recommendList.post(new Runnable() {
                    @Override
                    public void run() {
                        resultFragment.getBinding().recommendList.requestFocus();
                    }
                });
                break;
            // States 104 and 105 only switch to the channel panel and leave every adapter's data
            // untouched.
            case 104:
                resultVisible.set(false);
                failedVisible.set(false);
                channelVisible.set(true);
                break;
            case 105:
                resultVisible.set(false);
                failedVisible.set(false);
                channelVisible.set(true);
                break;
            default:
                break;
        }
    }

    public DetailVideoInfoAdapter getVideoAdapter() {
        if (videoAdapter == null) {
            videoAdapter = new DetailVideoInfoAdapter();
        }
        return videoAdapter;
    }

    public SearchChannelAdapter getChannelAdapter() {
        if (channelAdapter == null) {
            // Needs the fragment's Context when first called, so it must be invoked after the
            // fragment is attached.
            channelAdapter = new SearchChannelAdapter(resultFragment.getContext(), new SearchChannelAdapter.ChannelSelectListener() {
                @Override
                public void onChannelSelected(int currentType, int newIndex, int oldIndex) {
                    System.out.println("onSelectChanged--->" + currentType);
                    // A tab change filters results by type, returns the list to position 0 and
                    // lets the fragment move the highlight from the old to the new tab index.
                    resultAdapter.filterByType(currentType);
                    resultFragment.scrollToPosition(0);
                    resultFragment.updateSelection(oldIndex, newIndex);
                }
            });
        }
        return channelAdapter;
    }

    public void showVideos(DetailVideoInfoMd[] videos) {
        // Replaces result data without the update flag and without touching visibility, keyword or
        // focus.
        resultAdapter.setData(videos, false);
    }

    public void showLoadingState() {
        loadingVisible.set(true);
        hintVisible.set(false);
    }

    /**
     * True as soon as showResult has been called with any state other than the initial one,
     * including states the switch ignores.
     */
    public boolean isResultState() {
        return state != 101;
    }

    public int getState() {
        return state;
    }
}
