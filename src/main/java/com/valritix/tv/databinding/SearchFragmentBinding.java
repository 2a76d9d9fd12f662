/*
 * Binds a layout whose root is a ViewPager to a SearchPagerController, handing the controller's
 * pagerAdapter to the pager. setViewModel stores the controller and marks it dirty.
 * executeBindings then reads the adapter field once and sets it on the pager.
 */
package com.valritix.tv.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valritix.tv.R;
import com.valritix.tv.adapter.VideoDetailPagerAdapter;
import com.valritix.tv.search.SearchPagerController;

public class SearchFragmentBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
            null;
    /**
     * With no includes and no id map, the single binding slot 0 is the tagged root ViewPager.
     */
    private static final android.util.SparseIntArray VIEW_ID_MAP =
            null;
    public final ViewPager viewPager;
    private SearchPagerController viewModel;
    /**
     * Bit 1 means a new view model and bit 2 means a full refresh. The constructor's invalidateAll
     * overwrites the initial -1 with 2.
     */
    private long dirtyFlags = -1;

    public SearchFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_ID_MAP);
        this.viewPager = (ViewPager) bindings[0];
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Uses DataBindingUtil's default component. The four-argument form inflates fragment_search
     * and casts the binding DataBindingUtil returns for it.
     */
    public static SearchFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SearchFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SearchFragmentBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_search, root, attachToRoot, bindingComponent);
    }

    public static SearchFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchFragmentBinding(bindingComponent, view);
    }

    /**
     * Variable id 41 is the only one setVariable accepts, and it routes here.
     */
    public void setViewModel(SearchPagerController ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 41:
                setViewModel((SearchPagerController) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so assigning a new pagerAdapter on the controller later does not
        // reach the pager until setViewModel or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VideoDetailPagerAdapter viewModelPagerAdapter = null;
        com.valritix.tv.search.SearchPagerController viewModel = this.viewModel;

        // Either a new view model (1) or a full refresh (2) rereads the adapter.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null view model the adapter stays null, and setAdapter(null) clears the
                // pager's adapter.
                if (viewModel != null) {
                    // read viewModel.pagerAdapter
                    viewModelPagerAdapter = viewModel.pagerAdapter;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.viewPager.setAdapter(viewModelPagerAdapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is assigned, so any pending bit 1 is replaced; mask 0x3 still applies the
            // current view model.
            dirtyFlags = 2;
        }
        requestRebind();
    }
}
