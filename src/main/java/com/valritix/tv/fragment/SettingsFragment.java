/*
 * Builds a two-pane settings screen: a menu list on one side and a detail pane in
 * detail_container. Selecting a menu position builds a list of GridSpanItems and replaces the pane
 * with a new SettingsDetailFragment carrying that list. currentIndex stops a repeated selection of
 * the same entry from rebuilding the pane. The menu key listener moves focus from the menu into
 * the pane's list, and initView reports the calling page to StatsReporter.
 */
package com.valritix.tv.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.valritix.tv.R;
import com.valritix.tv.adapter.BaseListAdapter;
import com.valritix.tv.adapter.HomeCategoryAdapter;
import com.valritix.tv.data.model.HomeCategoryItemMd;
import com.valritix.tv.device.StatsReporter;
import com.valritix.tv.prefs.AppPreferences;
import com.valritix.tv.widget.MenuRecyclerView;

import java.util.ArrayList;

public class SettingsFragment extends BaseFragment {
    private HomeCategoryAdapter menuAdapter;

    private LinearLayoutManager layoutManager;

    private String fromPage;
    /**
     * Starts at -1, so the first selection of any position, including 0, builds its pane.
     */
    private int currentIndex = -1;
    /**
     * The insertion order (play, about, check) must match positions 0, 1 and 2 in
     * menuSelectListener and onMenuLeft. In this file, dispatch depends only on position, not on
     * the type strings.
     */
    private void loadMenuItems(){
        ArrayList<HomeCategoryItemMd> items = new ArrayList<HomeCategoryItemMd>();
        HomeCategoryItemMd playItem = new HomeCategoryItemMd();
        playItem.setType("settings_play");
        playItem.setCategoryName(getString(R.string.settings_play));
        HomeCategoryItemMd aboutItem = new HomeCategoryItemMd();
        aboutItem.setType("setting_about");
        aboutItem.setCategoryName(getString(R.string.settings_about));
        HomeCategoryItemMd checkItem = new HomeCategoryItemMd();
        checkItem.setType("setting_check");
        checkItem.setCategoryName(getString(R.string.settings_check));
        items.add(playItem);
        items.add(aboutItem);
        items.add(checkItem);
        menuAdapter.setData(items);

    }

    @BindView(R.id.detail_container)
    FrameLayout mDetailContainer;
    @BindView(R.id.menu_recycler_view)
    MenuRecyclerView mMenuRecyclerView;

    MenuRecyclerView.OnMenuKeyListener menuKeyListener = new MenuRecyclerView.OnMenuKeyListener() {
        @Override
        public void onMenuRight(MenuRecyclerView recyclerView) {

        }

        @Override
        public void onMenuLeft(MenuRecyclerView recyclerView) {
            // Looks the list up through the activity, so it is null until a detail fragment has
            // been committed and its view attached.
            RecyclerView detailRecyclerView = getActivity().findViewById(R.id.detail_recycler_view);
            if(detailRecyclerView == null){
                return;
            }
            int menuIndex = menuAdapter.getSelectedPosition();
            View v = null;
            if(menuIndex == 0) {
                // Child 0 is the title row in the play pane, so index 1 is the first visible
                // option row. The index counts attached child views, not adapter positions.
                v = detailRecyclerView.getChildAt(1);
            }else if (menuIndex == 1){
                // no focus
            }else {
                // check
                v = detailRecyclerView.findViewById(R.id.check_btn);
            }
            if(v != null) {
                v.requestFocus();
            }
        }
    };

    BaseListAdapter.OnItemSelectedListener menuSelectListener = new BaseListAdapter.OnItemSelectedListener() {
        @Override
        public void onItemSelected(int position) {
            // Repeated callbacks for the same position are ignored so the pane is not replaced
            // again.
            if (currentIndex != position) {
                try {
                    switch (position) {
                        case 0:
                            showPlaySettings();
                            break;
                        case 1:
                            showAboutSettings();
                            break;
                        case 2:
                            showCheckSettings();
                            break;
                    }
                } catch (Exception e) {
                    // Failures while building or committing a pane are logged instead of thrown,
                    // so the menu keeps working.
                    LogUtils.e("error : " + e);
                }
            }
            // Updated even for positions outside 0 to 2, which build nothing.
            currentIndex = position;
        }
    };

    private void showDetail(ArrayList<BaseListAdapter.GridSpanItem> settingsData) {
        // The list travels as a Serializable argument, and SettingsDetailFragment reads it back
        // under the same "settings_data" key.
        Bundle bundle = new Bundle();
        bundle.putSerializable("settings_data", settingsData);
        Fragment fragment = new SettingsDetailFragment();
        fragment.setArguments(bundle);
        // replace removes whatever pane detail_container held, so only one detail fragment is
        // shown at a time. commit schedules the change rather than applying it at once.
        getFragmentManager().beginTransaction().replace(R.id.detail_container, fragment).commit();
    }

    private void showPlaySettings() {
        // Marks the option whose fixed value equals the stored clarity. For example, a stored "13"
        // sets selected = 1 on the second option only. If no value matches, no option is marked.
        String clarity = AppPreferences.getClarity();
        ArrayList<BaseListAdapter.GridSpanItem> items = new ArrayList<>();
        BaseListAdapter.GridSpanItem titleItem = new BaseListAdapter.GridSpanItem(0);
        titleItem.title = getString(R.string.settings_play_title);
        titleItem.value = getString(R.string.settings_play_summary);
        BaseListAdapter.GridSpanItem item1 = new BaseListAdapter.GridSpanItem(1);
        item1.title = getString(R.string.video_clarity_sc);
        item1.value = "22";
        if (item1.value.equals(clarity)) {
            item1.selected = 1;
        }
        BaseListAdapter.GridSpanItem item2 = new BaseListAdapter.GridSpanItem(1);
        item2.title = getString(R.string.video_clarity_hd);
        item2.value = "13";
        if (item2.value.equals(clarity)) {
            item2.selected = 1;
        }
        BaseListAdapter.GridSpanItem item3 = new BaseListAdapter.GridSpanItem(1);
        item3.title = getString(R.string.video_clarity_sd);
        item3.value = "21";
        if (item3.value.equals(clarity)) {
            item3.selected = 1;
        }
        BaseListAdapter.GridSpanItem item4 = new BaseListAdapter.GridSpanItem(1);
        item4.title = getString(R.string.video_clarity_fluent);
        item4.value = "9";
        if (item4.value.equals(clarity)) {
            item4.selected = 1;
        }
        // The title row goes first, which is why onMenuLeft focuses child 1 in this pane.
        items.add(titleItem);
        items.add(item1);
        items.add(item2);
        items.add(item3);
        items.add(item4);
        showDetail(items);
    }


    private void showAboutSettings() {
        ArrayList<BaseListAdapter.GridSpanItem> items = new ArrayList<>();
        // Type 2 selects the about layout in the detail adapter.
        BaseListAdapter.GridSpanItem aboutItem = new BaseListAdapter.GridSpanItem(2);
        aboutItem.title = getString(R.string.settings_about_title);
        aboutItem.value = getString(R.string.settings_about_summary);
        items.add(aboutItem);
        showDetail(items);
    }

    private void showCheckSettings() {
        ArrayList<BaseListAdapter.GridSpanItem> items = new ArrayList<>();
        // Type 3 matches none of the adapter's explicit cases, so it gets the check layout.
        BaseListAdapter.GridSpanItem checkItem = new BaseListAdapter.GridSpanItem(3);
        checkItem.title = getString(R.string.settings_check);
        items.add(checkItem);
        showDetail(items);
    }

    @Override
    public void initView(View view) {

        layoutManager = new LinearLayoutManager(getActivity());
        menuAdapter = new HomeCategoryAdapter();
        mMenuRecyclerView.setLayoutManager(layoutManager);
        mMenuRecyclerView.setAdapter(menuAdapter);
        // Both listeners are attached before loadMenuItems fills the adapter.
        menuAdapter.setOnItemSelectedListener(menuSelectListener);
        mMenuRecyclerView.setOnMenuKeyListener(menuKeyListener);
        loadMenuItems();
        // Requires non-null arguments. The key is optional and defaults to "home", and the
        // resulting value is what StatsReporter records.
        fromPage = getArguments().getString("from_page", "home");
        StatsReporter.getInstance().reportSetup(fromPage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings;
    }
}
