/*
 * Shows the home page's category menu and keeps it in step with a HomeVerticalScrollView of
 * category sections. Choosing a menu row scrolls the view to that section, and position changes in
 * the view set the menu's selected row. initView takes HomeData from the arguments, inserts a live
 * row at index 2 and possibly a tool row at the end, and hands the list to the adapter. Pressing
 * left moves focus into the section for the selected row.
 */
package com.valritix.tv.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valritix.tv.R;
import com.valritix.tv.adapter.BaseListAdapter;
import com.valritix.tv.adapter.HomeCategoryAdapter;
import com.valritix.tv.data.HomeData;
import com.valritix.tv.data.model.HomeCategoryItemMd;
import com.valritix.tv.util.CommonUtil;
import com.valritix.tv.widget.MenuRecyclerView;
import com.valritix.tv.widget.ToolsView;
import com.valritix.tv.widgetlib.widget.HomeVerticalScrollView;

import java.util.ArrayList;

public class HomeFragment extends BaseListFragment implements BaseListAdapter.OnItemSelectedListener,
        MenuRecyclerView.OnMenuKeyListener,HomeVerticalScrollView.OnPositionChangeListener{

    private HomeVerticalScrollView scrollView;
    private MenuRecyclerView menuView;
    private HomeData homeData;
    public ArrayList<HomeCategoryItemMd> categoryItems;
    /**
     * Maps a menu row to its section's view id: 0 rec_scroll_view, 1 channel_scroll_view, 2
     * home_live_view, 3 topic_scroll_view, 4 tools_home_view. Any other value falls back to
     * topic_scroll_view.
     */
    private int getScrollViewId(int position) {
        int scrollViewId = R.id.topic_scroll_view;
        if (position == 0) {
            scrollViewId = R.id.rec_scroll_view;
        } else if (position == 1) {
            scrollViewId = R.id.channel_scroll_view;
        } else if (position == 2) {
            scrollViewId = R.id.home_live_view;
        } else if (position == 3) {
            scrollViewId = R.id.topic_scroll_view;
        } else if(position == 4){
            scrollViewId = R.id.tools_home_view;
        }
        return scrollViewId;
    }
    private void addExtraCategories(){
        if (categoryItems != null){
            HomeCategoryItemMd liveItem = new HomeCategoryItemMd();
            liveItem.setCategoryName(getString(R.string.live_home_category));
            liveItem.setType("live");
            // Needs at least two items already in the list, otherwise add throws; index 2 matches
            // home_live_view in getScrollViewId.
            categoryItems.add(2, liveItem);
            // The tool row is appended only when CommonUtil.isChannel returns true for this name.
            if(CommonUtil.isChannel("duohappy")) {
                HomeCategoryItemMd toolItem = new HomeCategoryItemMd();
                toolItem.setCategoryName(getString(R.string.tool));
                toolItem.setType("tool");
                categoryItems.add(toolItem);
            }
        }
    }
    @Override
    public BaseListAdapter createAdapter() {
        return new HomeCategoryAdapter();
    }

    @Override
    public void onItemSelected(int position) {
        //选中后跳转到对应item所在位置
        scrollView.smoothScrollToChild(position);

    }

    @Override
    public void initView(View layoutView) {
        super.initView(layoutView);
        homeData = (HomeData) this.getArguments().getSerializable("home_data");
        // Removed so the fragment's arguments stop carrying the data; a later initView then finds
        // null and leaves the adapter unfilled.
        this.getArguments().remove("home_data");
        if(homeData != null){
            categoryItems = homeData.categoryItems;
            addExtraCategories();
            adapter.setItems(categoryItems);
        }
        // Looked up in the activity, so the scroll view must already be in the activity's layout
        // when initView runs.
        scrollView = getActivity().findViewById(R.id.home_category_detail);
        scrollView.setOnPositionChangeListener(this);
        adapter.setOnItemSelectedListener(this);
        menuView = (MenuRecyclerView) recyclerView;
        menuView.setOnMenuKeyListener(this);
    }

    @Override
    public void onMenuLeft(MenuRecyclerView v) {//移动到当前分类内容的Item
        int selectedPos = adapter.getSelectedPosition();
        ViewGroup rootLayout = getActivity().findViewById(getScrollViewId(selectedPos));
        if (rootLayout != null) {
            if (rootLayout instanceof RecyclerView) {
                View view = rootLayout.getChildAt(1);//选中第二个child
                if (view != null) {
                    view.requestFocus();
                }
            }else if(rootLayout instanceof ToolsView) {
                View view = rootLayout.getChildAt(0);
                if (view != null) {
                    view.requestFocus();
                }
            }
        }
    }

    @Override
    public void onMenuRight(MenuRecyclerView v) {

    }

    @Override
    public void onPositionChange(int position) {
        // -1 means no section, so the menu selection is left unchanged.
        if (position != -1) {
            menuView.setSelectedPosition(position);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_category;
    }

    @Override
    public ListCallback createLoader() {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Left empty so the base onActivityCreated never calls refresh on the null loader.
     */
    @Override
    public void reload(){
    }
}
