/*
 * Binds the search result layout to a SearchResultController. It maps the inflated view tree into
 * fields, watches eight observables read from the controller, and turns their values into view
 * visibilities and texts. A change reported by one of those observables, or a new controller, ORs
 * a bit into dirtyFlags. executeBindings later takes and clears the bits under the lock and
 * recomputes only the views whose group mask matches. The constructor ends with invalidateAll, so
 * the first pass reads every value.
 */
package com.valritix.tv.databinding;

import android.view.View;

import com.valritix.tv.R;

public class FragmentSearchResultBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sNoIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped from id to their slot in the
     * bindings array; mapBindings puts them at indices 9-13, after the bound views at 0-8.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.result_list, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.channel_list_container, 11);
        sViewsWithIds.put(R.id.channel_list, 12);
        sViewsWithIds.put(R.id.recommend_list, 13);
    }
    // views
    public final com.valritix.tv.widget.FocusGridRecyclerView resultList;
    public final android.support.percent.PercentFrameLayout channelListContainer;
    public final android.view.View divider;
    public final com.valritix.tv.widget.PercentTextView emptyText;
    public final android.support.percent.PercentRelativeLayout channelListLayout;
    public final com.valritix.tv.widget.PercentTextView titleText;
    public final com.valritix.tv.widget.PercentTextView moreText;
    public final android.widget.ProgressBar loadingBar;
    private final com.valritix.tv.widget.PercentTextView subtitleText;
    public final com.valritix.tv.widget.MyRecyclerView channelList;
    public final com.valritix.tv.widget.MyRecyclerView recommendList;
    public final android.support.percent.PercentRelativeLayout moreLayout;
    public final android.support.percent.PercentRelativeLayout retryLayout;
    public final android.support.percent.PercentRelativeLayout rootLayout;
    // variables
    private com.valritix.tv.search.SearchResultController viewModel;

    /**
     * The 8 passed to super is the number of observable slots, matching local ids 0-7 used by
     * updateRegistration; 14 is the total number of mapped views (indices 0-13).
     */
    public FragmentSearchResultBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 8);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sNoIncludes, sViewsWithIds);
        this.resultList = (com.valritix.tv.widget.FocusGridRecyclerView) bindings[9];
        this.channelListContainer = (android.support.percent.PercentFrameLayout) bindings[11];
        this.divider = (android.view.View) bindings[10];
        this.emptyText = (com.valritix.tv.widget.PercentTextView) bindings[8];
        // Bound views (indices 0-8) have their layout tags cleared after mapping; the id-only
        // views at 9-13 are left as they are.
        this.emptyText.setTag(null);
        this.channelListLayout = (android.support.percent.PercentRelativeLayout) bindings[1];
        this.channelListLayout.setTag(null);
        this.titleText = (com.valritix.tv.widget.PercentTextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (com.valritix.tv.widget.PercentTextView) bindings[4];
        this.subtitleText.setTag(null);
        this.loadingBar = (android.widget.ProgressBar) bindings[7];
        this.loadingBar.setTag(null);
        this.moreText = (com.valritix.tv.widget.PercentTextView) bindings[6];
        this.moreText.setTag(null);
        this.channelList = (com.valritix.tv.widget.MyRecyclerView) bindings[12];
        this.moreLayout = (android.support.percent.PercentRelativeLayout) bindings[5];
        this.moreLayout.setTag(null);
        this.recommendList = (com.valritix.tv.widget.MyRecyclerView) bindings[13];
        this.retryLayout = (android.support.percent.PercentRelativeLayout) bindings[2];
        this.retryLayout.setTag(null);
        this.rootLayout = (android.support.percent.PercentRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties this binding to the root view, so the binding can later be found from the view.
        setRootTag(root);
        // Marks a full bind (0x200), so the first executeBindings recomputes every group even
        // though no observable has changed yet.
        invalidateAll();
    }
    // one bit per observable (0x1-0x80) and the view model (0x100); 0x200 requests a full rebind
    private long dirtyFlags = -1;
    /**
     * Same as the four-argument inflate, using the app-wide default binding component.
     */
    public static FragmentSearchResultBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSearchResultBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and constructs this binding for it; the cast depends
        // on that layout producing this class.
        return (FragmentSearchResultBinding)android.databinding.DataBindingUtil.inflate(inflater, com.valritix.tv.R.layout.fragment_search_result, root, attachToRoot, bindingComponent);
    }
    public static FragmentSearchResultBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root carrying this layout's tag; a view with no tag fails too, because
        // equals(null) is false, and the RuntimeException reports the tag that was found.
        if (!"layout/fragment_search_result_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new FragmentSearchResultBinding(bindingComponent, view);
    }
    /**
     * Handles local id 0, which executeBindings registers for viewModel.emptyVisible; bit 0x1
     * makes the next pass recompute subtitleText visibility (mask 0x301). Only fieldId 0 is
     * handled; any other id marks nothing and returns false, so no rebind follows.
     */
    private boolean onChangeIsLoading(android.databinding.ObservableBoolean isLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles local id 1, registered for viewModel.failedHint; bit 0x2 refreshes the text of
     * moreText (mask 0x302).
     */
    private boolean onChangeTitleText(android.databinding.ObservableField<java.lang.String> titleText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles local id 2, registered for viewModel.failedVisible; bit 0x4 refreshes moreLayout
     * visibility (mask 0x304).
     */
    private boolean onChangeHasMore(android.databinding.ObservableBoolean hasMore, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles local id 4, registered for viewModel.indicatorText; bit 0x10 refreshes the text of
     * titleText (mask 0x310).
     */
    private boolean onChangeSubtitleText(android.databinding.ObservableField<java.lang.String> subtitleText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles local id 3, registered for viewModel.channelVisible; bit 0x8 refreshes emptyText
     * visibility (mask 0x308).
     */
    private boolean onChangeEmptyState(android.databinding.ObservableBoolean emptyState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles local id 5, registered for viewModel.loadingVisible; bit 0x20 refreshes loadingBar
     * visibility (mask 0x320).
     */
    private boolean onChangeRefreshing(android.databinding.ObservableBoolean refreshing, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles local id 6, registered for viewModel.resultVisible; bit 0x40 refreshes retryLayout
     * visibility (mask 0x340).
     */
    private boolean onChangeErrorVisible(android.databinding.ObservableBoolean errorVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles local id 7, registered for viewModel.hintVisible; bit 0x80 refreshes
     * channelListLayout visibility (mask 0x380).
     */
    private boolean onChangeRetryVisible(android.databinding.ObservableBoolean retryVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x100 is in every group mask, so all eight groups recompute and re-register against the
     * new controller's observables. A null controller is accepted: every visibility becomes
     * INVISIBLE and both texts are set to null.
     */
    public void setViewModel(com.valritix.tv.search.SearchResultController ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        // 41 is the same variable id that setVariable routes here.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 41 is known; a value of the wrong type for it throws
        // ClassCastException. Other ids return false without changing anything.
        switch(variableId) {
            case 41 :
                setViewModel((com.valritix.tv.search.SearchResultController) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id n always maps to dirty bit 1 << n; for example, id 5 goes to
        // onChangeRefreshing, which sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTitleText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeHasMore((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeEmptyState((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeSubtitleText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeRefreshing((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeErrorVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeRetryVisible((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives while the views
        // are being updated sets fresh bits for a later pass instead of being wiped out by this
        // one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableBoolean viewModelEmptyVisible = null;
        com.valritix.tv.search.SearchResultController viewModel = this.viewModel;
        int moreLayoutVisibility = 0;
        java.lang.String viewModelFailedHintGetB = null;
        int subtitleTextVisibility = 0;
        java.lang.String viewModelIndicatorTextGetB = null;
        int channelListLayoutVisibility = 0;
        int emptyTextVisibility = 0;
        int loadingBarVisibility = 0;
        int retryLayoutVisibility = 0;

        // 0x3ff covers bits 0-9: the eight observables, the view model and the full-rebind bit.
        if ((dirtyFlags & 0x3ffL) != 0) {

                // 0x301 is 0x1 | 0x100 | 0x200. This group runs when emptyVisible changed, the
                // controller was replaced, or a full bind was requested; a flags value of 0x20
                // alone skips it.
                if ((dirtyFlags & 0x301L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emptyVisible
                            viewModelEmptyVisible = viewModel.emptyVisible;
                        }
                        // Moves the listener for slot 0 onto the current observable, or drops it
                        // when the value is null, so later changes come back through onFieldChange
                        // with local id 0.
                        updateRegistration(0, viewModelEmptyVisible);

                        boolean viewModelEmptyVisibleGetB = false;
                        if (viewModelEmptyVisible != null) {
                            // read viewModel.emptyVisible.get()
                            viewModelEmptyVisibleGetB = viewModelEmptyVisible.get();
                        }
                        // The bits ORed here are all above 0x3ff, so they do not change the
                        // outcome of any later mask test in this method.
                        if((dirtyFlags & 0x301L) != 0) {
                            if(viewModelEmptyVisibleGetB) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                        }
                        // INVISIBLE rather than GONE keeps the view's space in the layout. With no
                        // controller or observable, the value stays false and the view is hidden.
                        subtitleTextVisibility = viewModelEmptyVisibleGetB ? View.VISIBLE : View.INVISIBLE;
                }

                if ((dirtyFlags & 0x302L) != 0) {

                        android.databinding.ObservableField<java.lang.String> viewModelFailedHint = null;
                        if (viewModel != null) {
                            // read viewModel.failedHint
                            viewModelFailedHint = viewModel.failedHint;
                        }
                        // Slot 1 follows failedHint; a null field leaves the text null, and null
                        // is later passed to setText.
                        updateRegistration(1, viewModelFailedHint);

                        if (viewModelFailedHint != null) {
                            // read viewModel.failedHint.get()
                            viewModelFailedHintGetB = viewModelFailedHint.get();
                        }
                }

                if ((dirtyFlags & 0x304L) != 0) {

                        android.databinding.ObservableBoolean viewModelFailedVisible = null;
                        if (viewModel != null) {
                            // read viewModel.failedVisible
                            viewModelFailedVisible = viewModel.failedVisible;
                        }
                        updateRegistration(2, viewModelFailedVisible);

                        boolean viewModelFailedVisibleGetB = false;
                        if (viewModelFailedVisible != null) {
                            // read viewModel.failedVisible.get()
                            viewModelFailedVisibleGetB = viewModelFailedVisible.get();
                        }
                        if((dirtyFlags & 0x304L) != 0) {
                            if(viewModelFailedVisibleGetB) {
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                        }
                        moreLayoutVisibility = viewModelFailedVisibleGetB ? View.VISIBLE : View.INVISIBLE;
                }

                // channelVisible drives emptyText here, not a channel view.
                if ((dirtyFlags & 0x308L) != 0) {

                        android.databinding.ObservableBoolean viewModelChannelVisible = null;
                        if (viewModel != null) {
                            // read viewModel.channelVisible
                            viewModelChannelVisible = viewModel.channelVisible;
                        }
                        updateRegistration(3, viewModelChannelVisible);

                        boolean viewModelChannelVisibleGetB = false;
                        if (viewModelChannelVisible != null) {
                            // read viewModel.channelVisible.get()
                            viewModelChannelVisibleGetB = viewModelChannelVisible.get();
                        }
                        if((dirtyFlags & 0x308L) != 0) {
                            if(viewModelChannelVisibleGetB) {
                                    dirtyFlags |= 0x200000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000L;
                            }
                        }
                        emptyTextVisibility = viewModelChannelVisibleGetB ? View.VISIBLE : View.INVISIBLE;
                }

                // indicatorText feeds titleText, registered under slot 4.
                if ((dirtyFlags & 0x310L) != 0) {

                        android.databinding.ObservableField<java.lang.String> viewModelIndicatorText = null;
                        if (viewModel != null) {
                            // read viewModel.indicatorText
                            viewModelIndicatorText = viewModel.indicatorText;
                        }
                        updateRegistration(4, viewModelIndicatorText);

                        if (viewModelIndicatorText != null) {
                            // read viewModel.indicatorText.get()
                            viewModelIndicatorTextGetB = viewModelIndicatorText.get();
                        }
                }

                // loadingVisible drives loadingBar through slot 5.
                if ((dirtyFlags & 0x320L) != 0) {

                        android.databinding.ObservableBoolean viewModelLoadingVisible = null;
                        if (viewModel != null) {
                            // read viewModel.loadingVisible
                            viewModelLoadingVisible = viewModel.loadingVisible;
                        }
                        updateRegistration(5, viewModelLoadingVisible);

                        boolean viewModelLoadingVisibleGetB = false;
                        if (viewModelLoadingVisible != null) {
                            // read viewModel.loadingVisible.get()
                            viewModelLoadingVisibleGetB = viewModelLoadingVisible.get();
                        }
                        if((dirtyFlags & 0x320L) != 0) {
                            if(viewModelLoadingVisibleGetB) {
                                    dirtyFlags |= 0x80000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000L;
                            }
                        }
                        loadingBarVisibility = viewModelLoadingVisibleGetB ? View.VISIBLE : View.INVISIBLE;
                }

                // resultVisible drives retryLayout through slot 6.
                if ((dirtyFlags & 0x340L) != 0) {

                        android.databinding.ObservableBoolean viewModelResultVisible = null;
                        if (viewModel != null) {
                            // read viewModel.resultVisible
                            viewModelResultVisible = viewModel.resultVisible;
                        }
                        updateRegistration(6, viewModelResultVisible);

                        boolean viewModelResultVisibleGetB = false;
                        if (viewModelResultVisible != null) {
                            // read viewModel.resultVisible.get()
                            viewModelResultVisibleGetB = viewModelResultVisible.get();
                        }
                        if((dirtyFlags & 0x340L) != 0) {
                            if(viewModelResultVisibleGetB) {
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                            }
                        }
                        retryLayoutVisibility = viewModelResultVisibleGetB ? View.VISIBLE : View.INVISIBLE;
                }

                // hintVisible drives channelListLayout through slot 7.
                if ((dirtyFlags & 0x380L) != 0) {

                        android.databinding.ObservableBoolean viewModelHintVisible = null;
                        if (viewModel != null) {
                            // read viewModel.hintVisible
                            viewModelHintVisible = viewModel.hintVisible;
                        }
                        updateRegistration(7, viewModelHintVisible);

                        boolean viewModelHintVisibleGetB = false;
                        if (viewModelHintVisible != null) {
                            // read viewModel.hintVisible.get()
                            viewModelHintVisibleGetB = viewModelHintVisible.get();
                        }
                        if((dirtyFlags & 0x380L) != 0) {
                            if(viewModelHintVisibleGetB) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }
                        channelListLayoutVisibility = viewModelHintVisibleGetB ? View.VISIBLE : View.INVISIBLE;
                }
        }
        // Apply phase: a setter is called only for groups whose mask matched, so views in
        // untouched groups keep their current state. Values come from the compute phase above,
        // which ran under the same masks.
        if ((dirtyFlags & 0x308L) != 0) {
            this.emptyText.setVisibility(emptyTextVisibility);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.channelListLayout.setVisibility(channelListLayoutVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0) {
                // The binding adapter sets the text of titleText to the string from indicatorText.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelIndicatorTextGetB);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.subtitleText.setVisibility(subtitleTextVisibility);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.loadingBar.setVisibility(loadingBarVisibility);
        }
        if ((dirtyFlags & 0x302L) != 0) {
                // moreText shows the failedHint string, which is null when the controller or field
                // is missing.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.moreText, viewModelFailedHintGetB);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.moreLayout.setVisibility(moreLayoutVisibility);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.retryLayout.setVisibility(retryLayoutVisibility);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value and the 0x200
            // from invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: earlier bits are dropped, and 0x200 alone matches
                // every mask, so the next executeBindings refreshes all views.
                dirtyFlags = 0x200L;
        }
        requestRebind();
    }
    /**
     * Returns the controller last passed to setViewModel, or null if none was set.
     */
    public com.valritix.tv.search.SearchResultController getViewModel() {
        return viewModel;
    }
}
