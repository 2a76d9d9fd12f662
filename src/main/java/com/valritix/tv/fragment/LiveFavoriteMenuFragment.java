/*
 * Builds a side menu with a single favorites row; when that row becomes selected, it loads a
 * LiveFavoriteFragment into the history_detail_fragment container and reports the visit together
 * with the page the user came from. initView reads menu_type and from_page from the arguments,
 * fills the adapter, and registers this fragment as both the selection listener and the menu-key
 * listener. Pressing left on the menu moves focus into the detail list.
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
import java.util.List;

public class LiveFavoriteMenuFragment extends BaseListFragment implements BaseListAdapter.OnItemSelectedListener, MenuRecyclerView.OnMenuKeyListener {
    /**
     * The detail fragment currently shown; it is kept so the next load can remove it before adding
     * a new one.
     */
    private Fragment detailFragment;
    private MenuRecyclerView menuView;
    private String fromPage;
    //上次选中的位置，避免重复加载详情
    private int selectedIndex = -1;

    private int menuType;

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public ListCallback createLoader() {
        return null;
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new HomeCategoryAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_category;
    }

    @Override
    public void reload() {

    }

    /**
     * Only one row is added, so position 0 is the favorites row and the only one that
     * onItemSelected acts on.
     */
    private void addFavoriteCategory() {
        List<HomeCategoryItemMd> items = new ArrayList<HomeCategoryItemMd>();

        HomeCategoryItemMd md = new HomeCategoryItemMd();
        md.setType("favorite");
        md.setCategoryName(getString(R.string.favorite));
        items.add(md);
        adapter.setItems(items);
    }


    private void showFavoriteDetail() {
        // The old detail is removed in its own transaction before replace commits the new one into
        // the same container.
        if (detailFragment != null) {
            getFragmentManager().beginTransaction().remove(detailFragment).commit();
        }
        detailFragment = new LiveFavoriteFragment();
        getFragmentManager().beginTransaction().replace(R.id.history_detail_fragment, detailFragment).commit();
        StatsReporter.getInstance().reportCollect(fromPage);
    }

    @Override
    public void onItemSelected(int position) {
        // Example: selectedIndex starts at -1, so the first selection of row 0 loads the detail,
        // and selecting row 0 again while it is still the last selection does nothing.
        if (selectedIndex != position && position == 0) {
            showFavoriteDetail();
        }
        selectedIndex = position;
    }


    @Override
    public void initView(View root) {
        super.initView(root);
        // getArguments() must be non-null here, so the fragment has to be created with arguments;
        // menu_type falls back to 0 and also sets the menu's default selected position.
        menuType = getArguments().getInt("menu_type", 0);

        adapter.setOnItemSelectedListener(this);
        addFavoriteCategory();
        menuView = (MenuRecyclerView) recyclerView;
        menuView.setDefaultSelectPos(menuType);
        menuView.setOnMenuKeyListener(this);
        fromPage = getArguments().getString("from_page", "home");

    }

    @Override
    public void onMenuLeft(MenuRecyclerView view) {
        //focus详情列表的第一项
        ViewGroup detailGroup = getActivity().findViewById(R.id.recycler_view);
        if (detailGroup != null) {
            for (int i = 0; i < detailGroup.getChildCount(); i++) {
                View child = detailGroup.getChildAt(i);
                // The cast unboxes an Integer, so a child without the tag_detail_item tag throws
                // NullPointerException. Children are scanned in layout order, and the first one
                // tagged 0 receives focus.
                int pos = (int) child.getTag(R.id.tag_detail_item);
                if (pos == 0) {
                    child.requestFocus();
                    break;
                }
            }
        }
    }

    @Override
    public void onMenuRight(MenuRecyclerView view) {
        //do nothing
    }
}
