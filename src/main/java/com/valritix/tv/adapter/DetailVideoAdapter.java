/*
 * Shows a grid of video results, keeping every loaded item in allItems and, when a type filter is
 * active, a matching subset in filteredItems, with displayedItems pointing at whichever list is
 * shown. setData appends or replaces items and then re-applies the current filter, and
 * filterByType rebuilds the subset; both end in notifyDataSetChanged. Each holder reports focus
 * and selection to the DetailListener, opens the detail screen on click and sends a click report
 * with its position and page number. An observer registered in the constructor repeats the last
 * focused position and the new item count to the listener after every full data change.
 */
package com.valritix.tv.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valritix.tv.R;
import com.valritix.tv.api.SearchApi;
import com.valritix.tv.base.BindingViewHolder;
import com.valritix.tv.data.model.DetailVideoInfoMd;
import com.valritix.tv.databinding.SearchResultGridItemBinding;
import com.valritix.tv.device.StatsReporter;
import com.valritix.tv.util.IntentNavigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DetailVideoAdapter extends RecyclerView.Adapter {

    /**
     * Called without a null check from the observer and from every holder, so it must not be null.
     */
    private final DetailListener listener;

    private final List<DetailVideoInfoMd> allItems = new ArrayList<>();
    private final List<DetailVideoInfoMd> filteredItems = new ArrayList<>();

    /**
     * -1 means no filter, and displayedItems then points at allItems itself.
     */
    private int videoType = -1;
    /**
     * Only ever points at one of the two lists and is never a copy, so appending to allItems shows
     * up at once while unfiltered.
     */
    private List<DetailVideoInfoMd> displayedItems = allItems;
    private int focusedPosition;
    /**
     * Sent with click reports; stays null until setKeyword is called.
     */
    private String keyword;

    public DetailVideoAdapter(DetailListener detailListener) {
        this.listener = detailListener;
        // Ids come from getItemId, which returns the adapter position.
        setHasStableIds(true);
        // onChanged fires after each notifyDataSetChanged from setData and filterByType, so the
        // listener gets the new count together with the last focused position.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                listener.onItemFocused(focusedPosition, getItemCount());
            }
        });
    }

    public DetailVideoHolder createHolder(ViewGroup parent, int viewType) {
        return new DetailVideoHolder(SearchResultGridItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Keeps the original order; for example, allItems with types [1, 2, 1] filtered by 1 yields
     * two items and getItemCount returns 2.
     */
    public void filterByType(int type) {
        videoType = type;
        if (videoType == -1) {
            displayedItems = allItems;
        } else {
            // Clearing first keeps repeated calls, such as the one from setData, from adding the
            // same items twice.
            if (!filteredItems.isEmpty()) {
                filteredItems.clear();
            }
            for (DetailVideoInfoMd item : allItems) {
                if (videoType == item.getVt()) {
                    filteredItems.add(item);
                }
            }
            displayedItems = filteredItems;
        }
        notifyDataSetChanged();
    }

    public void bindHolder(DetailVideoHolder holder, int position) {
        holder.bind(displayedItems.get(position));
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * clear=true replaces the list, and clear=false appends, for example a further page of
     * results.
     */
    public void setData(@NonNull DetailVideoInfoMd[] data, boolean clear) {
        if (clear && !allItems.isEmpty()) {
            allItems.clear();
        }
        Collections.addAll(allItems, data);
        // With a filter active, the filter runs again so matching new items enter filteredItems;
        // filterByType does the notify itself.
        if (videoType == -1) {
            notifyDataSetChanged();
        } else {
            filterByType(videoType);
        }
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DetailVideoHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class DetailVideoHolder extends BindingViewHolder<SearchResultGridItemBinding> {

        DetailVideoHolder(SearchResultGridItemBinding binding) {
            super(binding);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Position within displayedItems, so it refers to the filtered list when a
                        // filter is set.
                        int position = getAdapterPosition();
                        int itemCount = getItemCount();
                        // Stored so the data observer can report it again after the list changes.
                        focusedPosition = position;
                        listener.onItemFocused(position, itemCount);
                        listener.onItemSelected(position, itemCount);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String aid = binding.getVideoInfo().getAid();
                    IntentNavigator.openVideoDetailById(itemView.getContext(), aid);
                    int position = getAdapterPosition();
                    // Page number is position / pageSize + 1; with a pageSize of 20, position 25
                    // gives page 2 and position 0 gives page 1.
                    StatsReporter.getInstance().reportClick("", String.valueOf(position), aid, keyword, String.valueOf((position / SearchApi.pageSize + 1)));
                }
            });
        }

        /**
         * type picks the output line (1 title, 2 score, 3 rating, as called from bind) and the
         * item's vt picks its content; an unknown vt gives an empty string and any other type
         * throws.
         */
        private String buildInfoText(int type, DetailVideoInfoMd data) {
            String infoText;
            Context c = binding.titleView.getContext();
            switch (type) {
                case 1:
                    switch (data.getVt()) {
                        case 1:
                        case 3:
                            // Equal current and total counts show only the total; otherwise both
                            // current and total are shown.
                            if (data.getNowEpisodes().equals(data.getEpisodes())) {
                                infoText = c.getString(R.string.search_video_total_episode, data.getEpisodes());
                            } else {
                                infoText = c.getString(R.string.search_video_episode_state, data.getNowEpisodes(), data.getEpisodes());
                            }
                            break;
                        case 2:
                            infoText = c.getString(R.string.search_video_directory, textOrBlank(c, data.getDirectory()));
                            break;
                        case 4:
                        case 16:
                            // Without a current episode value this line is left empty rather than
                            // showing a formatted label.
                            infoText = TextUtils.isEmpty(data.getNowEpisodes()) ? "" : c.getString(R.string.search_video_latest_episode, data.getNowEpisodes());
                            break;
                        default:
                            infoText = "";
                            break;
                    }
                    break;
                case 2:
                    switch (data.getVt()) {
                        case 1:
                        case 3:
                            infoText = c.getString(R.string.search_video_directory, textOrBlank(c, data.getDirectory()));
                            break;
                        case 2:
                            infoText = c.getString(R.string.search_video_actors, textOrBlank(c, data.getStarringName()));
                            break;
                        default:
                            infoText = "";
                            break;
                    }
                    break;
                case 3:
                    switch (data.getVt()) {
                        case 1:
                        case 3:
                            infoText = c.getString(R.string.search_video_actors, textOrBlank(c, data.getStarringName()));
                            break;
                        default:
                            infoText = "";
                            break;
                    }
                    break;
                default:
                    throw new IllegalArgumentException();
            }
            return infoText;
        }

        private String textOrBlank(Context c, String s) {
            // Null or empty text is replaced by the text_blank string resource.
            return s == null || s.length() == 0 ? c.getString(R.string.text_blank) : s;
        }

        @Override
        public void bind(Object item) {
            DetailVideoInfoMd data = (DetailVideoInfoMd) item;
            // The type label is shown only when the listener returns a non-empty title for this
            // vt.
            String type = listener.getTitleForType(data.getVt());
            binding.setVideoInfo(data);
            binding.setType(type);
            binding.setVisible(!TextUtils.isEmpty(type));

            binding.setTitle(buildInfoText(1, data));
            binding.setScore(buildInfoText(2, data));
            binding.setRating(buildInfoText(3, data));
            // Applies the bindings now, so a recycled view shows the new item's values when it is
            // drawn rather than after the next frame.
            binding.executePendingBindings();
        }
    }

    public interface DetailListener {
        void onItemSelected(int position, int itemCount);

        void onItemFocused(int position, int itemCount);

        String getTitleForType(int type);
    }

}
