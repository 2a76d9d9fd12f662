/*
 * Shows a fixed two-row menu, favourites then history, and swaps a FavoriteFragment or
 * HistoryFragment into history_detail_fragment when the selected row changes. Each switch is
 * reported to StatsReporter. Nothing is loaded: createLoader returns null and reload is empty.
 * menu_type from the arguments picks the initially selected row, and pressing left on the menu
 * moves focus into the detail list.
 */
package com.valritix.tv.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.valritix.tv.R;
import com.valritix.tv.adapter.BaseListAdapter;
import com.valritix.tv.adapter.HomeCategoryAdapter;
import com.valritix.tv.data.model.HomeCategoryItemMd;
import com.valritix.tv.device.StatsReporter;
import com.valritix.tv.widget.MenuRecyclerView;

import java.util.ArrayList;

public class HomeCategoryFragment extends BaseListFragment implements BaseListAdapter.OnItemSelectedListener,
        MenuRecyclerView.OnMenuKeyListener {
    private int menuType;
    private String fromPage;
    /**
     * Starts at -1 so the first selection always opens a detail fragment.
     */
    private int selectedPos = -1;
    private MenuRecyclerView menuView;
    private Fragment detailFragment;

    private void loadMenuItems(){
        ArrayList<HomeCategoryItemMd> menuItems = new ArrayList<>();
        HomeCategoryItemMd favorite = new HomeCategoryItemMd();
        favorite.setType("favorite");
        favorite.setCategoryName(getString(R.string.favorite));

        HomeCategoryItemMd history = new HomeCategoryItemMd();
        history.setType("history");
        history.setCategoryName(getString(R.string.history));

        // Row order matters: onItemSelected maps position 0 to favourites and 1 to history, and
        // menu_type uses the same indices.
        menuItems.add(favorite);
        menuItems.add(history);
        adapter.setItems(menuItems);
    }

    private void showHistory(){
        if (detailFragment != null){
            // The old detail fragment is removed in its own transaction before the new one
            // replaces the container.
            getFragmentManager().beginTransaction().remove(detailFragment).commit();
        }
        detailFragment = new HistoryFragment();
        getFragmentManager().beginTransaction().replace(R.id.history_detail_fragment, detailFragment).commit();
        StatsReporter.getInstance().reportHistory(fromPage);
    }

    private void showFavorite(){
        if (detailFragment != null){
            getFragmentManager().beginTransaction().remove(detailFragment).commit();
        }
        detailFragment = new FavoriteFragment();
        getFragmentManager().beginTransaction().replace(R.id.history_detail_fragment, detailFragment).commit();
        StatsReporter.getInstance().reportCollect(fromPage);
    }
    @Override
    public BaseListAdapter createAdapter() {
        return new HomeCategoryAdapter();
    }

    @Override
    public void onItemSelected(int position) {
        if(selectedPos != position){
            if (position == 0){ //favorite
                showFavorite();
            }else if (position == 1){ //history
                showHistory();
            }
        }
        // Recorded even for positions other than 0 and 1, which open nothing.
        selectedPos = position;
    }

    @Override
    public void initView(View layoutView) {
        super.initView(layoutView);
        // Defaults to 0, the favourites row.
        menuType = this.getArguments().getInt("menu_type", 0);
        adapter.setOnItemSelectedListener(this);
        loadMenuItems();
        menuView = (MenuRecyclerView)recyclerView;
        menuView.setDefaultSelectPos(menuType);
        menuView.setOnMenuKeyListener(this);
        fromPage = this.getArguments().getString("from_page", "home");
    }

    @Override
    public void onMenuLeft(MenuRecyclerView v) {//移动到第一个Item
        ViewGroup rootLayout = getActivity().findViewById(R.id.recycler_view);
        if (rootLayout != null) {
            for (int i = 0; i < rootLayout.getChildCount(); i++) {
                View view = rootLayout.getChildAt(i);
                // Each child must carry an int tag_detail_item tag. The child tagged 0 is the
                // first item, found among the attached children rather than by child index, since
                // a scrolled list's child index differs from item position.
                int pos = (int)view.getTag(R.id.tag_detail_item);
                if (pos == 0){
                    view.requestFocus();
                    break;
                }
            }
        }
    }

    @Override
    public void onMenuRight(MenuRecyclerView v) {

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
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void reload() {
    }
}
