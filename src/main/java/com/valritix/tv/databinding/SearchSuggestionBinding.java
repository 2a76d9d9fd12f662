/*
 * Binds the search suggestion panel, made of a title, a suggestion list, a divider and a "more"
 * text view, to one SearchSuggestionController. Two controller members are read: its
 * placeholderView observable integer, used as the more view's visibility, and its click listener,
 * attached to the same view. Setting the controller or a change to the observed integer raises a
 * dirty bit and requests a rebind. executeBindings then re-reads only what those bits cover and
 * re-registers the observable so later changes keep arriving.
 */
package com.valritix.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valritix.tv.R;

public class SearchSuggestionBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Title, list and divider are located by these ids into slots 2 to 4 rather than by tag,
        // which is why only the more view and root have their tags cleared below.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.suggestion_list, 3);
        sViewsWithIds.put(R.id.page_divider, 4);
    }
    // views
    public final com.valritix.tv.widget.PercentTextView moreView;
    private final android.support.percent.PercentRelativeLayout root;
    public final View divider;
    public final com.valritix.tv.widgetlib.widget.TvRecyclerView suggestionList;
    public final com.valritix.tv.widget.PercentTextView titleView;
    // variables
    private com.valritix.tv.search.SearchSuggestionController viewModel;

    public SearchSuggestionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable field slot is reserved; slot 0 holds the controller's placeholderView
        // once executeBindings registers it.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.moreView = (com.valritix.tv.widget.PercentTextView) bindings[1];
        this.moreView.setTag(null);
        this.root = (android.support.percent.PercentRelativeLayout) bindings[0];
        this.root.setTag(null);
        this.divider = (android.view.View) bindings[4];
        this.suggestionList = (com.valritix.tv.widgetlib.widget.TvRecyclerView) bindings[3];
        this.titleView = (com.valritix.tv.widget.PercentTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bit 0x1 means the observed integer changed, 0x2 the controller was replaced and 0x4 a full
     * invalidation; -1 sets all of them until invalidateAll writes 0x4.
     */
    private long dirtyFlags = -1;
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static SearchSuggestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SearchSuggestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SearchSuggestionBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_search_suggestion, root, attachToRoot, bindingComponent);
    }
    public static SearchSuggestionBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_search_suggestion_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchSuggestionBinding(bindingComponent, view);
    }
    public void setViewModel(com.valritix.tv.search.SearchSuggestionController viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // 41 is the same property id that setVariable routes to this setter.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public com.valritix.tv.search.SearchSuggestionController getViewModel() {
        return viewModel;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            case 41 :
                setViewModel((com.valritix.tv.search.SearchSuggestionController) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branchId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the placeholderView registered in executeBindings; any other id
                // is ignored.
                return onChangeViewModel((android.databinding.ObservableInt) object, branchId);
        }
        return false;
    }
    private boolean onChangeViewModel(android.databinding.ObservableInt observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only bit 0x1 is raised, so the click listener is not reapplied when just
                        // the integer changes.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variable values
        com.valritix.tv.search.SearchSuggestionController viewModel = this.viewModel;
        // viewModel.clickListener
        android.view.View.OnClickListener viewModelClickListener = null;
        // viewModel.placeholderView
        android.databinding.ObservableInt viewModelPlaceholderView = null;
        // value of viewModel.placeholderView
        int viewModelPlaceholderViewValue = 0;


        // Mask 0x7 admits any bit, since the visibility depends on both the controller and its
        // integer's value.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.placeholderView
                    viewModelPlaceholderView = viewModel.placeholderView;
                }
            // Registration follows the current observable: a new controller's integer replaces the
            // old listener, and a null one drops it so a discarded controller stops triggering
            // rebinds.
            updateRegistration(0, viewModelPlaceholderView);


                // Without a controller or integer the value stays 0, which is View.VISIBLE, so the
                // more view is shown.
                if (viewModelPlaceholderView != null) {
                    // read value of viewModel.placeholderView
                    viewModelPlaceholderViewValue = viewModelPlaceholderView.get();
                }
        }
        // Mask 0x6 skips bit 0x1: with flags 0x1, 0x1 & 0x6 is 0, so only the visibility below is
        // reapplied.
        if ((dirtyFlags & 0x6L) != 0) {


                if (viewModel != null) {
                    // read viewModel.clickListener
                    viewModelClickListener = viewModel.clickListener;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                this.moreView.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                this.moreView.setVisibility(viewModelPlaceholderViewValue);
        }
    }
}
