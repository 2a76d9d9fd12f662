/*
 * Builds a VideoDetailPagerAdapter from the given FragmentManager and forwards page selection to a
 * SearchFragment attached later; setFragment must run before selectPage, because fragment starts
 * null.
 */
package com.valritix.tv.search;

import android.support.v4.app.FragmentManager;

import com.valritix.tv.adapter.VideoDetailPagerAdapter;
import com.valritix.tv.base.KeyHandler;
import com.valritix.tv.base.RequestSigner;
import com.valritix.tv.fragment.SearchFragment;

public class SearchPagerController extends RequestSigner {
    public final VideoDetailPagerAdapter pagerAdapter;
    public SearchFragment fragment;

    public SearchPagerController(FragmentManager fm) {
        this.pagerAdapter = new VideoDetailPagerAdapter(fm);
    }

    public void selectPage(int index) {
        fragment.selectPage(index);
    }

    public void setFragment(KeyHandler keyHandler) {
        // The cast throws ClassCastException for any KeyHandler that is not a SearchFragment.
        this.fragment = (SearchFragment) keyHandler;
        pagerAdapter.addPageListener(this.fragment);
    }
}
