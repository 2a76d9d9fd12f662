/*
 * Supplies a three-page pager: search board, search suggestions and channel list.
 * FragmentPagerAdapter calls getItem to create each page. Every registered PageCreatedListener is
 * told about the new fragment before it is returned. Pages 0 and 1 report fractional widths, so
 * more than one page shows at once.
 */
package com.valritix.tv.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valritix.tv.fragment.ChannelListFragment;
import com.valritix.tv.fragment.SearchBoardFragment;
import com.valritix.tv.fragment.SearchSuggestionFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailPagerAdapter extends FragmentPagerAdapter {

    /**
     * Listeners are called in registration order.
     */
    private final List<PageCreatedListener> pageListeners = new ArrayList<PageCreatedListener>();

    public void addPageListener(PageCreatedListener listener) {
        // Duplicates (by equals) are ignored. FragmentPagerAdapter calls getItem only for
        // positions it has no fragment for, so a listener added later misses pages already
        // created.
        if (!pageListeners.contains(listener)) {
            pageListeners.add(listener);
        }
    }

    public VideoDetailPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new SearchBoardFragment();
                break;
            case 1:
                fragment = new SearchSuggestionFragment();
                break;
            case 2:
                fragment = new ChannelListFragment();
                break;
            default:
                // Positions outside 0 to 2 are rejected, matching getCount.
                throw new IllegalStateException();
        }
        for (PageCreatedListener listener : pageListeners) {
            listener.onFragmentCreated(fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }


    @Override
    public float getPageWidth(int position) {
        // Page 0 takes 0.326 and page 1 takes 0.318 of the pager width. Page 2 uses the base width
        // of one full page.
        switch (position) {
            case 0:
                return 0.326f;
            case 1:
                return 0.318f;
        }
        return super.getPageWidth(position);
    }

    public interface PageCreatedListener {

        void onFragmentCreated(Fragment fragment);

    }

}
