/*
 * Shows a menu of channels passed in through arguments. Whenever the selected menu row changes, it
 * replaces the ChannelDetailFragment in channel_detail_fragment with one for that channel's vt
 * value. It never loads from the network: createLoader returns null and reload is empty, so the
 * base onActivityCreated starts nothing. initView reads the arguments, fills the adapter and
 * selects the row matching channel_type. Pressing left on the menu moves focus to the retry button
 * or into the detail grid.
 */
package com.valritix.tv.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.kennyc.view.MultiStateView;
import com.valritix.tv.R;
import com.valritix.tv.adapter.BaseListAdapter;
import com.valritix.tv.adapter.ChannelCategoryAdapter;
import com.valritix.tv.data.model.ChannelItemMd;
import com.valritix.tv.widget.MenuRecyclerView;

import java.util.ArrayList;

public class ChannelCategoryFragment extends BaseListFragment implements BaseListAdapter.OnItemSelectedListener,
        MenuRecyclerView.OnMenuKeyListener{
    private int channelType;
    private String fromPage;
    /**
     * Starts at -1 so the first selection always differs and opens a detail fragment.
     */
    private int selectedPos = -1;
    private ArrayList<ChannelItemMd> channelItems;
    private MenuRecyclerView menuView;
    private Fragment detailFragment;

    @Override
    public BaseListAdapter createAdapter() {
        return new ChannelCategoryAdapter();
    }

    private void showChannelDetail(int pos){
        if (detailFragment != null){
            getFragmentManager().beginTransaction().remove(detailFragment).commit();
        }
        Bundle args = new Bundle();
        ChannelItemMd currentItem = (ChannelItemMd) adapter.getItem(pos);
        if (currentItem != null){
            // If the item is missing, channel_type is left out and ChannelDetailFragment falls
            // back to 1.
            args.putInt("channel_type", currentItem.getVt());
        }
        args.putString("from_page", fromPage);
        detailFragment = new ChannelDetailFragment();
        detailFragment.setArguments(args);
        getFragmentManager().beginTransaction().replace(R.id.channel_detail_fragment, detailFragment).commit();
    }

    @Override
    public void onItemSelected(int position) {
        if(selectedPos != position){
            showChannelDetail(position);
        }
        selectedPos = position;
    }

    @Override
    public void initView(View layoutView) {
        super.initView(layoutView);
        // Arguments must be set; channel_type defaults to 1 and from_page to "home".
        channelType = this.getArguments().getInt("channel_type", 1);
        channelItems = (ArrayList<ChannelItemMd>)this.getArguments().getSerializable("channel_items");
        fromPage = this.getArguments().getString("from_page", "home");
        adapter.setOnItemSelectedListener(this);
        // The cast assumes the layout's list is a MenuRecyclerView.
        menuView = (MenuRecyclerView)recyclerView;
        selectDefaultChannel();
        menuView.setOnMenuKeyListener(this);
        menuView.requestFocus();
    }

    private void selectDefaultChannel(){
        if (channelItems != null){
            int defaultPos = 0;
            // Picks the first item whose vt equals channelType. With vt values [3, 1, 5] and
            // channelType 5, defaultPos is 2; with no match it stays 0.
            for (int i=0; i<channelItems.size(); i++){
                if (channelItems.get(i).getVt() == channelType){
                    defaultPos = i;
                    break;
                }
            }
            menuView.setDefaultSelectPos(defaultPos);
        }
        adapter.setItems(channelItems);
    }
    @Override
    public void onMenuLeft(MenuRecyclerView v) {//移动到重试或第一个Item或第6个Item
        MultiStateView multiStateView = getActivity().findViewById(R.id.multi_state_view);
        View retryView = getActivity().findViewById(R.id.retry);
        if (retryView != null && retryView.getVisibility() == View.VISIBLE && multiStateView != null && multiStateView.getViewState() == MultiStateView.VIEW_STATE_ERROR){
            retryView.requestFocus();
        }else{
            ViewGroup rootLayout = getActivity().findViewById(R.id.recycler_view);
            if (rootLayout != null) {
                View view = rootLayout.getChildAt(0);
                if (view != null) {
                    int location[] = new int[2];
                    view.getLocationInWindow(location);
                    // A first child whose top is at or above the window's top may be cut off, so
                    // focus goes to child 5 instead. In a five-column grid such as
                    // ChannelDetailFragment's, that is the first item of the next row.
                    if (location[1] > 0){
                        view.requestFocus();
                    }else{
                        view = rootLayout.getChildAt(5);
                        if (view != null){
                            view.requestFocus();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onMenuRight(MenuRecyclerView v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_category;
    }

    @Override
    public ListCallback createLoader() {
        return null;
    }

    @Override
    public void reload() {
    }
}
