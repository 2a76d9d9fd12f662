package com.valritix.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valritix.tv.R;

public class SearchSuggestionBinding extends android.a.o {

    private static final android.a.o.b_2 sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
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

    public SearchSuggestionBinding(android.a.d_2 bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = a(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.moreView = (com.valritix.tv.widget.PercentTextView) bindings[1];
        this.moreView.setTag(null);
        this.root = (android.support.percent.PercentRelativeLayout) bindings[0];
        this.root.setTag(null);
        this.divider = (android.view.View) bindings[4];
        this.suggestionList = (com.valritix.tv.widgetlib.widget.TvRecyclerView) bindings[3];
        this.titleView = (com.valritix.tv.widget.PercentTextView) bindings[2];
        a(root);
        invalidateAll();
    }
    private long dirtyFlags = -1;
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        f();
    }

    @Override
    public boolean d() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static SearchSuggestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.a.e_2.a());
    }
    public static SearchSuggestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.a.d_2 bindingComponent) {
        return (SearchSuggestionBinding)android.a.e_2.a(inflater, R.layout.fragment_search_suggestion, root, attachToRoot, bindingComponent);
    }
    public static SearchSuggestionBinding bind(View view, android.a.d_2 bindingComponent) {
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
        a(41);
        super.f();
    }
    public com.valritix.tv.search.SearchSuggestionController getViewModel() {
        return viewModel;
    }
    @Override
    public boolean a(int variableId, Object variable)  {
        switch(variableId) {
            case 41 :
                setViewModel((com.valritix.tv.search.SearchSuggestionController) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int branchId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((android.a.j) object, branchId);
        }
        return false;
    }
    private boolean onChangeViewModel(android.a.j observable, int fieldId) {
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

    @Override
    protected void c() {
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
        android.a.j viewModelPlaceholderView = null;
        // value of viewModel.placeholderView
        int viewModelPlaceholderViewValue = 0;


        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.placeholderView
                    viewModelPlaceholderView = viewModel.placeholderView;
                }
            a(0, viewModelPlaceholderView);


                if (viewModelPlaceholderView != null) {
                    // read value of viewModel.placeholderView
                    viewModelPlaceholderViewValue = viewModelPlaceholderView.b();
                }
        }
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
