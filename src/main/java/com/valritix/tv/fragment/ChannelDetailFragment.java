/*
 * Shows one channel's items in a five-column grid and opens a video's detail page when an item is
 * clicked. initView reads channel_type and from_page, replaces the base linear layout manager with
 * the grid and reports the category view to StatsReporter. Loading runs through
 * ChannelDetailCallback: the base onActivityCreated calls reload, which refreshes the loader.
 * loadData then sends a CallbackRegistry request for the current page and channel, and
 * ChannelDetailParser turns the response into a list. Finally, onRequestSuccess replaces the
 * adapter's items on refresh or appends them on load-more.
 */
package com.valritix.tv.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.valritix.tv.R;
import com.valritix.tv.adapter.BaseListAdapter;
import com.valritix.tv.adapter.ChannelDetailAdapter;
import com.valritix.tv.adapter.PagedListLoader;
import com.valritix.tv.api.ApiCallbacks;
import com.valritix.tv.api.CallbackRegistry;
import com.valritix.tv.data.BaseData;
import com.valritix.tv.data.ChannelDetailData;
import com.valritix.tv.data.model.ChannelDetailItemMd;
import com.valritix.tv.device.StatsReporter;
import com.valritix.tv.util.IntentNavigator;
import com.valritix.tv.widgetlib.widget.ChooseKeyHelper;
import com.valritix.tv.widgetlib.widget.ItemDecorationBuilder;
import com.valritix.tv.widgetlib.widget.TvGridLayoutManagerScrolling;

import java.util.ArrayList;

public class ChannelDetailFragment extends BaseListFragment implements BaseListAdapter.OnItemClickListener, BaseListAdapter.ItemFocusListener{

    private ChooseKeyHelper decoration;
    private int channelType;
    private String fromPage;
    private GridLayoutManager gridLayoutManager;//每行有5个Item的layoutManager
    //构造适配器
    @Override
    public BaseListAdapter createAdapter() {
        return new ChannelDetailAdapter();
    }

    @Override
    public void initView(View layoutView) {
        super.initView(layoutView);
        channelType = this.getArguments().getInt("channel_type", 1);
        fromPage = this.getArguments().getString("from_page", "home");
        // A span count of 5, with every span size 1 below, gives exactly five items per row.
        gridLayoutManager = new TvGridLayoutManagerScrolling(getContext(), 5);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        // Overrides the LinearLayoutManager that the base initView set.
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setItemFocusListener(this);
        adapter.setOnItemClickListener(this);
        StatsReporter.getInstance().reportCategory(fromPage, channelType);
    }

    @Override
    public void onItemClick(View v, int pos) {
        ChannelDetailItemMd categoryItem = (ChannelDetailItemMd) adapter.getItem(pos);
        String aid = categoryItem.getAid();
        IntentNavigator.openVideoDetailById(getActivity(), aid);
    }
    @Override
    public void onItemFocus(View v, boolean focus, int pos) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favorite_recycler;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // super runs reload first, so the first request has already started when the border
        // decoration is attached.
        super.onActivityCreated(savedInstanceState);
        ItemDecorationBuilder builder = new ItemDecorationBuilder(getActivity());
        decoration = builder.build();
        builder.setBackgroundRes(R.drawable.item_border_bg);
        builder.attachTo(recyclerView);
    }

    public class ChannelDetailCallback extends ListCallback<ChannelDetailItemMd> {

        public ChannelDetailCallback() {
        }

        @Override
        protected void onRequestSuccess(RequestMode requestMode,
                                        ArrayList<ChannelDetailItemMd> items) {
            super.onRequestSuccess(requestMode, items);
            // The base call has already set the state view; this part only updates the list.
            if(requestMode == RequestMode.REFRESH){
                if(adapter != null){
                    adapter.setItems(items);
                }
            }else if (requestMode == RequestMode.LOAD_MORE){
                if(items != null && items.size() > 0){
                    adapter.addItems(items);
                }
            }
        }

        @Override
        public void loadData(ResultCallback callback) {
            // Passes the loader's current page and the channel type; the result comes back to
            // callback through the parser.
            CallbackRegistry.request("", getCurrentPage(), "", "", channelType, "", new ChannelDetailParser(callback));

        }
    }

    protected class ChannelDetailParser extends ApiCallbacks.BaseParser<ArrayList<ChannelDetailItemMd>, ChannelDetailData>{
        public ChannelDetailParser(PagedListLoader.ResultCallback callback) {
            super(callback);
        }

        protected ArrayList<ChannelDetailItemMd> extractItems(ChannelDetailData channelData){
            ArrayList<ChannelDetailItemMd> items;
            // Never returns null: a missing response or list yields an empty list, which on
            // refresh shows the empty state.
            if (channelData != null && channelData.getChannelDetailItemList() != null) {
                items = channelData.getChannelDetailItemList();
            }else{
                items = new ArrayList<ChannelDetailItemMd>();
            }
            return items;
        }

        @Override
        protected ArrayList<ChannelDetailItemMd> parseData(BaseData responseData) {
            // Assumes the response for this request is a ChannelDetailData; any other BaseData
            // subtype fails the cast.
            ChannelDetailData data = (ChannelDetailData) responseData;
            return extractItems(data);
        }
    }

    //构造数据源
    @Override
    public ListCallback createLoader() {
        return new ChannelDetailCallback();
    }
}
