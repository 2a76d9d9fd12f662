/*
 * Base for tabbed screens. Subclasses supply VideoDetailTab entries and optionally a page-change
 * listener, and initView builds a FragmentPagerItemAdapter with one fragment per tab on
 * view_pager. A wrapper listener forwards every ViewPager event to the subclass listener. It also
 * turns the first scroll callback into one onPageSelected, so the subclass hears about the
 * starting page. setTabItems lets the tabs be replaced after the view exists.
 */
package com.valritix.tv.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.valritix.tv.R;
import com.valritix.tv.widget.VideoDetailTab;

import java.util.List;

/**
 * 用于与标签选项卡配合使用
 */
public abstract class PagerFragment extends BaseFragment {
    protected FragmentPagerItemAdapter pagerAdapter;
    protected ViewPager viewPager;
    protected List<VideoDetailTab> tabItems;
    protected ViewPager.OnPageChangeListener pageChangeListener;

    private void setupPager() {
        // A null or empty tab list leaves the pager, and any adapter it already has, untouched.
        if (tabItems != null && tabItems.size() > 0) {
            FragmentPagerItems tabList = new FragmentPagerItems(getActivity());
            for(VideoDetailTab tab : tabItems)
            {
                tabList.add(FragmentPagerItem.of(getString(tab.titleRes), tab.fragmentClass,tab.args));
            }
            // Uses the activity's fragment manager, not this fragment's child manager.
            pagerAdapter = new FragmentPagerItemAdapter(getActivity().getSupportFragmentManager(), tabList);
            // Keeps up to five pages on each side of the current one alive.
            viewPager.setOffscreenPageLimit(5);
            viewPager.setAdapter(pagerAdapter);
        }
    }

    public abstract List<VideoDetailTab> createTabItems();

    protected ViewPager.OnPageChangeListener createPageChangeListener(){
        return null;
    }

    @Override
    public void initView(View layoutView) {
        viewPager = layoutView.findViewById(R.id.view_pager);
        tabItems = createTabItems();
        pageChangeListener = createPageChangeListener();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            private boolean selectedOnce = false;

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (!selectedOnce) {
                    onPageSelected(position);
                    selectedOnce = true;
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }
        });
        setupPager();
    }

    public void setTabItems(List<VideoDetailTab> items){
        // Needs initView to have run first, since setupPager uses viewPager.
        tabItems = items;
        setupPager();
    }

}
