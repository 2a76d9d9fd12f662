/*
 * Home-screen live section shown as a TvRecyclerView grid. setData flattens the loaded data into
 * one mixed list: a category title, one recommended channel, a larger title, then hot channels
 * separated by divider items. It hands that list to the inner adapter. The adapter picks a layout
 * for each item type and the span lookup picks each item's width in spans. The view holder binds
 * channel models into data-binding layouts and wires the clicks that open channels, live video or
 * favorites. onFinishInflate builds the adapter and layout manager, so setData only works after
 * the view has been inflated.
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
import com.valritix.tv.data.LiveHomeData;
import com.valritix.tv.data.model.LiveHomeChannelMd;
import com.valritix.tv.databinding.ItemHomeLiveRecBinding;
import com.valritix.tv.util.IntentNavigator;
import com.valritix.tv.widgetlib.widget.TvGridLayoutManagerScrolling;
import com.valritix.tv.widgetlib.widget.TvRecyclerView;

import java.util.ArrayList;

public class HomeLiveView extends TvRecyclerView implements BaseListAdapter.OnItemClickListener {

    /**
     * Created in initViews, which runs from onFinishInflate; it is null before then.
     */
    private HomeLiveAdapter adapter;
    private String categoryTitle;
    private String hotChannelTitle;
    /**
     * Raw list mixing LiveHomeChannelMd entries and BaseListAdapter.GridSpanItem dividers, in
     * display order.
     */
    private ArrayList items;
    private GridLayoutManager layoutManager;
    /**
     * Kept for the click listeners set up in the view holder, which open screens with this
     * context.
     */
    private Context context;

    public HomeLiveView(Context context) {
        super(context, null);
        this.context = context;
    }

    public HomeLiveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
    }

    public HomeLiveView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private void initViews() {
        setFocusable(false);
        setNestedScrollingEnabled(false);

        adapter = new HomeLiveAdapter();
        // The second argument is 222 * 6 + 20 * 5 = 1432, the same number the span lookup gives
        // titles, and equal to six 222-span items plus five 20-span dividers side by side.
        layoutManager = new TvGridLayoutManagerScrolling(getContext(), 222 * 6 + 20 * 5);

        // The lookup reads the adapter each time it is asked, so it always follows the list last
        // passed to setItems.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                int size = 0;
                Object item = adapter.getItem(i);
                if (item instanceof LiveHomeChannelMd) {
                    LiveHomeChannelMd channelMd = (LiveHomeChannelMd) adapter.getItem(i);
                    size = channelMd.getType();
                    switch (size) {
                        case LiveHomeChannelMd.TYPE_LIVE_TITLE:
                        case LiveHomeChannelMd.TYPE_LIVE_TITLE_BIG:
                            size = 1432;
                            break;
                        case LiveHomeChannelMd.TYPE_LIVE_NORMAL:
                        case LiveHomeChannelMd.TYPE_LIVE_FAVORITE:
                        case LiveHomeChannelMd.TYPE_LIVE_ENTRANCE:
                            size = 222;
                            break;
                        default:
                            // Channel types outside the listed constants take a single span.
                            size = 1;
                            break;
                    }
                } else if (item instanceof BaseListAdapter.GridSpanItem) {
                    // Type 6 is the divider setData puts between hot channels, so a divider is 20
                    // spans wide against 222 for a channel cell.
                    if (((BaseListAdapter.GridSpanItem) item).type == 6)
                        size = 20;
                    else
                        size = 222;
                } else {
                    size = 20;
                }
                return size;
            }
        });

        setLayoutManager(layoutManager);
        setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Only type 4, which setData gives to every hot channel, opens a channel here; the squares of
     * the recommended block get their own listeners in bind.
     */
    @Override
    public void onItemClick(View v, int position) {
        LiveHomeChannelMd channelMd = (LiveHomeChannelMd) adapter.getItem(position);
        if(channelMd.getType() == 4 ){
            IntentNavigator.openLiveChannel(v.getContext(), channelMd.getChannelId());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Rebuilds the whole list on each call. It writes the type, and for hot channels the index,
     * into the passed-in channel models themselves, and the adapter later reads those same objects
     * for view types. Needs data.data with non-null recChannels and hotChannels, and initViews to
     * have run.
     */
    public void setData(LiveHomeData data) {
        categoryTitle = getResources().getString(R.string.live_home_category);
        hotChannelTitle = getResources().getString(R.string.live_home_hot_channel);
        items = new ArrayList();

        ArrayList<LiveHomeChannelMd> recChannels = data.data.recChannels;
        ArrayList<LiveHomeChannelMd> hotChannels = data.data.hotChannels;

        LiveHomeChannelMd categoryTitleItem = new LiveHomeChannelMd();
        categoryTitleItem.setType(LiveHomeChannelMd.TYPE_LIVE_TITLE); //标题类型第一种
        categoryTitleItem.setChannelName(categoryTitle);//分类
        items.add(categoryTitleItem);

        // The types set here become the view types getItemViewType returns, so they must match the
        // branches in createTypedHolder and bind.
        for (LiveHomeChannelMd rec: recChannels){
            rec.setType(3); //图标和文件类型
            items.add(rec);
            break; //显示一个推荐的直播
        }

        LiveHomeChannelMd hotChannelTitleItem = new LiveHomeChannelMd();
        hotChannelTitleItem.setType(LiveHomeChannelMd.TYPE_LIVE_TITLE_BIG);
        hotChannelTitleItem.setChannelName(hotChannelTitle);//热门频道
        items.add(hotChannelTitleItem);

        // With n hot channels this adds n - 1 dividers and none after the last; e.g. three
        // channels give hot0, divider, hot1, divider, hot2.
        for (int i = 0; i < hotChannels.size(); i++) {
            LiveHomeChannelMd hot = hotChannels.get(i);
            hot.setType(4);
            // The index is the channel's place in hotChannels; dividers do not count.
            hot.setHotChannelIndex(i);
            items.add(hot);
            if (i != hotChannels.size() -1) {
                BaseListAdapter.GridSpanItem divider = new BaseListAdapter.GridSpanItem(6);
                items.add(divider);
            }
        }
        adapter.setItems(items);
    }

    public class HomeLiveAdapter extends BaseListAdapter {

        /**
         * Maps view types to layouts: 0 and 1 share the square layout, 2 and 5 are the two title
         * layouts, 3 is the recommended block and 4 a hot channel. Any other type, including the
         * divider's 6, gets a plain DividerViewHolder without data binding.
         */
        public BaseViewHolder createTypedHolder(ViewGroup parent, int viewType) {
            if (viewType == 0 || viewType == 1) {
                ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_home_live_square, parent, false);
                return new HomeLiveViewHolder(viewDataBinding);
            } else if (viewType == 4) {
                ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_home_live_hot_channel, parent, false);
                return new HomeLiveViewHolder(viewDataBinding);
            }  else if (viewType == 3) {
                ViewDataBinding viewDataBinding =  DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                       R.layout.item_home_live_rec, parent, false);
                return new HomeLiveViewHolder(viewDataBinding);
            } else if (viewType == 2) {
                ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_live_home_title, parent, false);
                return new HomeLiveViewHolder(viewDataBinding);
            }else if (viewType == 5) {
                ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                         R.layout.item_live_home_title_big, parent, false);
                return new HomeLiveViewHolder(viewDataBinding);
            }
            else {
                return new DividerViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_home_divider, parent, false));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Channel items report their own type field, and every other item is cast to
            // GridSpanItem, so the list may hold only these two kinds.
            int type = -1;
            Object item = getItem(position);
            if (item instanceof LiveHomeChannelMd) {
                type = ((LiveHomeChannelMd) item).getType();
            } else {
                type = ((GridSpanItem) item).type;
            }
            return type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return createTypedHolder(viewGroup, viewType);
        }

        public class HomeLiveViewHolder extends BaseBindingViewHolder {

            public HomeLiveViewHolder(ViewDataBinding binding) {
                super(binding);
            }

            /**
             * Casts the item to LiveHomeChannelMd, which holds because the divider type gets a
             * DividerViewHolder instead of this holder. Binding variables are set by numeric id
             * and must match the variables declared in each layout.
             */
            @Override
            public void bind(int pos) {
                final LiveHomeChannelMd channelMd = (LiveHomeChannelMd) getItem(pos);
                int type = channelMd.getType();
                final ViewDataBinding b = getBinding();
                if (type == 4) {
                    b.setVariable(3, channelMd);
                }  else if (type == 3) {
                    // For the recommended block, two extra models for the left and right squares
                    // are made on each bind; they carry only a type and a name from resources.
                    final LiveHomeChannelMd entrance = new LiveHomeChannelMd();
                    entrance.setType(0); //左方块类型
                    entrance.setChannelName(getResources().getString(R.string.live_home_entrance));

                    final LiveHomeChannelMd favorite = new LiveHomeChannelMd();
                    favorite.setType(1); //右方块类型
                    favorite.setChannelName(getResources().getString(R.string.live_home_favorite));

                    b.setVariable(15, entrance);
                    b.setVariable(17, favorite);
                    b.setVariable(29, channelMd);
                    // The cast holds because view type 3 inflates item_home_live_rec, whose
                    // generated binding is ItemHomeLiveRecBinding; the three included squares get
                    // fresh listeners on every bind.
                    ItemHomeLiveRecBinding itemHomeLiveRecBinding = (ItemHomeLiveRecBinding) b;
                    itemHomeLiveRecBinding.bigSquare.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the channel captured when this holder was last bound, not one
                            // looked up at click time.
                            IntentNavigator.openLiveChannel(context, channelMd.getChannelId());
                        }
                    });

                    itemHomeLiveRecBinding.leftSquare.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            IntentNavigator.openLiveVideo(context);
                        }
                    });
                    itemHomeLiveRecBinding.rightSquare.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            IntentNavigator.openLiveFavorites(context);
                        }
                    });
                } else if (type == 0 || type == 1) {
                    b.setVariable(3, channelMd);
                } else if (type == 2) {
                    b.setVariable(25, channelMd.getChannelName());
                }else if (type == 5) {
                    b.setVariable(25, channelMd.getChannelName());
                }
                // Applies the variables now rather than on the next frame, so a recycled holder
                // does not briefly show the previous item.
                b.executePendingBindings();
            }
        }
    }
}
