/*
 * Hosts the search pages in a ViewPager whose model is a SearchPagerController built on this
 * fragment's child fragment manager. onCreate creates the SearchPresenter, and onCreateView then
 * binds it to the controller, so the presenter must exist before the view is inflated. Each page
 * reported through onFragmentCreated gets that same presenter. Key events are passed down to the
 * child page that currently holds focus, and the pager's scroller is replaced by reflection once
 * the view is built.
 */
package com.valritix.tv.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valritix.tv.adapter.VideoDetailPagerAdapter;
import com.valritix.tv.base.ApiCallback;
import com.valritix.tv.base.KeyHandler;
import com.valritix.tv.controller.SearchPresenter;
import com.valritix.tv.databinding.SearchFragmentBinding;
import com.valritix.tv.search.SearchPagerController;
import com.valritix.tv.widget.SlowScroller;

import java.lang.reflect.Field;
import java.util.List;

public class SearchFragment extends Fragment implements VideoDetailPagerAdapter.PageCreatedListener, KeyHandler<SearchFragmentBinding> {
    private SearchFragmentBinding binding;
    private SearchPresenter presenter;

    /**
     * Swaps the ViewPager's private "mScroller" field for a SlowScroller, which then drives
     * animated page changes such as selectPage. getDeclaredField only finds fields declared on the
     * exact runtime class, so a ViewPager subclass throws here. Any reflection failure is printed
     * and the default scroller stays in place.
     */
    private void replaceScroller() {
        final Field mScroller;
        try {
            mScroller = binding.viewPager.getClass().getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            // A new scroller is assigned to the ViewPager
            mScroller.set(binding.viewPager, new SlowScroller(getContext()));
            // Restores the accessibility flag on the Field object once the new scroller is stored.
            mScroller.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectPage(int position) {
        // Passing true animates the change through the scroller set in replaceScroller.
        binding.viewPager.setCurrentItem(position, true);
    }

    @Override
    public void onFragmentCreated(Fragment fragment) {
        ((KeyHandler) fragment).setPresenter(presenter);
    }

    @Override
    public void setPresenter(ApiCallback callback) {

    }

    @Override
    public boolean onKey(KeyEvent event) {
        // Offers the event to child fragments in the manager's order and stops at the first one
        // that consumes it. Returns false when none does, including when there are no children.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            View view = fragment.getView();
            // Skips children that cannot handle keys, are hidden, have no view yet, or have no
            // focus anywhere in their view tree. View.hasFocus is also true when a descendant has
            // focus.
            if (!(fragment instanceof KeyHandler) || !fragment.isVisible() || view == null || !view.hasFocus()) {
                continue;
            }
            if (((KeyHandler) fragment).onKey(event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView so that one presenter outlives view recreation
        // and is ready when onCreateView binds it.
        presenter = new SearchPresenter();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SearchFragmentBinding.inflate(inflater, container, false);
        SearchPagerController controller = new SearchPagerController(getChildFragmentManager());
        presenter.bindView(controller);
        // The controller keeps a reference back to this fragment, for example so it can call
        // selectPage.
        controller.setFragment(this);
        binding.setViewModel(controller);
        replaceScroller();
        return binding.getRoot();
    }


}
