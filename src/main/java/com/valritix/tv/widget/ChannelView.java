/*
 * Shows a channel list as a TV grid of 1432 spans, with a full-width title label on top and
 * divider cells between channels. The layout manager and adapter are built in setupView, which
 * runs from onFinishInflate, so the view must finish inflating before setData is called. setData
 * passes the list to ChannelAdapter.setItems. That method inserts the title item into the same
 * list and builds a separate display list with dividers. A click reads the shared list back to
 * open the channel list screen.
 */
package com.valritix.tv.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valritix.tv.R;
import com.valritix.tv.adapter.BaseListAdapter;
import com.valritix.tv.data.model.ChannelItemMd;
import com.valritix.tv.util.IntentNavigator;
import com.valritix.tv.widgetlib.widget.TvGridLayoutManagerScrolling;
import com.valritix.tv.widgetlib.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ChannelView extends TvRecyclerView implements BaseListAdapter.OnItemClickListener {

    /**
     * Created in setupView, so it stays null until onFinishInflate has run.
     */
    private ChannelAdapter adapter;
    private GridLayoutManager layoutManager;
    private String title;
    private Context context;
    /**
     * The list given to setData. After adapter.setItems runs, it also holds the title item at
     * index 0, but no dividers.
     */
    private ArrayList<ChannelItemMd> items;

    public ChannelView(Context context) {
        super(context, null);
        this.context = context;
    }

    public ChannelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
    }

    public ChannelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void setupView() {
        setFocusable(false);
        setNestedScrollingEnabled(false);
        adapter = new ChannelAdapter();
        // 1432 spans per row, which the sizes below fill exactly: six channels (6 × 222 = 1332)
        // plus five dividers (5 × 20 = 100) make 1432, and a title takes the whole row.
        layoutManager = new TvGridLayoutManagerScrolling(getContext(), 1432);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions index the display list, so titles and dividers are looked up here as
                // well as channels.
                ChannelItemMd item = (ChannelItemMd) adapter.getItem(position);
                int viewType = item.getViewType();
                // view types: 0 = channel, 1 = title label (full row), 2 = divider
                if (viewType == 1) {
                    return 1432;
                } else if (viewType == 2) {
                    return 20;
                } else {
                    return 222;
                }
            }
        });
        setLayoutManager(layoutManager);
        setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View v, int position) {
        ChannelItemMd channelItemMd = (ChannelItemMd) adapter.getItem(position);
        // Only the title row is ignored; any other view type passes this check.
        if (channelItemMd.getViewType() != 1) {
            ArrayList<ChannelItemMd> itemMds = new ArrayList<>();
            // Walks the list from setData, not the display list, so dividers never appear. The
            // title (view type 1) and any item whose vt is 10000 are dropped before the list is
            // passed on with the clicked item's vt.
            for (int i = 0; i < items.size(); i++) {
                ChannelItemMd item = items.get(i);
                if (item.getVt() != 10000 && item.getViewType() != 1) {
                    itemMds.add(item);
                }
            }
            IntentNavigator.openChannelList(context, channelItemMd.getVt(), itemMds);

        }
    }

    /**
     * title must be stored before adapter.setItems, because setItems reads it to name the inserted
     * title item. The passed list is changed in place.
     */
    public void setData(ArrayList<ChannelItemMd> items, String title) {
        this.items = items;
        this.title = title;
        adapter.setItems(items);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupView();
    }

    public class ChannelAdapter extends BaseListAdapter {
        public class ChannelItemViewHolder extends BaseBindingViewHolder {

            public ChannelItemViewHolder(ViewDataBinding binding) {
                super(binding);
            }

            @Override
            public void bind(int position) {
                int viewType;
                // This holder serves both view type 0 and the title type 1: type 0 binds the whole
                // model to variable 3, and type 1 binds only the name to variable 25.
                ChannelItemMd channelItemMd = (ChannelItemMd) ChannelAdapter.this.getItem(position);
                viewType = channelItemMd.getViewType();
                ViewDataBinding binding = getBinding();
                if (viewType == 0) {
                    binding.setVariable(3, channelItemMd);
                } else if (viewType == 1) {
                    binding.setVariable(25, channelItemMd.getName());
                }
                // Applies the bound values at once, so a recycled holder does not keep showing the
                // previous item's data.
                binding.executePendingBindings();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The view type stored in each model drives both buildViewHolder and the span sizes in
            // setupView.
            return ((ChannelItemMd) getItem(position)).getViewType();
        }

        public BaseViewHolder buildViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder;
            // Type 2 gets a plain inflated divider; every type other than 0 and 2 falls through to
            // the title layout.
            if (viewType == 0) {
                holder = new ChannelItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_home_channel, parent, false));
            } else if (viewType == 2) {
                holder = new DividerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_divider, parent, false));
            } else {
                holder = new ChannelItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_home_rec_title, parent, false));

            }
            return holder;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return buildViewHolder(parent, viewType);
        }

        @Override
        public void setItems(Collection<?> itemsList) {
            // A null collection returns without touching the adapter, so the current items stay.
            if (itemsList != null) {
                // The cast means the collection must be a List. Inserting into it also changes the
                // list held in ChannelView.items.
                List items = (List) itemsList;
                // title label at the top, dividers between the channels
                ChannelItemMd titleItem = new ChannelItemMd();
                titleItem.setViewType(1);
                titleItem.setName(title);
                items.add(0, titleItem);

                List newItems = new ArrayList();
                // Adds a divider after every item except the title (index 0) and the last one.
                // Example: title plus channels A, B and C gives title, A, divider, B, divider, C.
                for (int i = 0; i < items.size(); i++) {
                    newItems.add(items.get(i));
                    if (i != 0 && i != items.size() - 1) {
                        ChannelItemMd divider = new ChannelItemMd();
                        divider.setViewType(2);
                        newItems.add(divider);
                    }
                }
                super.setItems(newItems);
            }
        }
    }

}
