/*
 * Binds a two-line settings row, writing a GridSpanItem's title into titleView and its value into
 * summaryView. setInfo or setVariable(34) stores the item, raises dirty bit 0x1 and requests a
 * rebind. executeBindings snapshots and clears the bits under the object lock, reads both fields
 * from one local copy of the item, and updates both text views together. The constructor's
 * invalidateAll sets 0x2, so the first pass runs even before an item is supplied.
 */
package com.valritix.tv.databinding;

import android.view.View;

public class TitleSummaryBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    public final com.valritix.tv.widget.PercentTextView summaryView;
    public final com.valritix.tv.widget.PercentTextView titleView;
    // variables
    private com.valritix.tv.adapter.BaseListAdapter.GridSpanItem info;

    // 0x1: info changed, 0x2: everything invalidated
    private long mDirtyFlags = -1L;

    public TitleSummaryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, all tagged for binding: 0 is the root layout, 1 the title and 2 the
        // summary; sViewsWithIds is null because no view is found by id alone.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.summaryView = (com.valritix.tv.widget.PercentTextView) bindings[2];
        this.summaryView.setTag(null);
        this.titleView = (com.valritix.tv.widget.PercentTextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static TitleSummaryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        if (!"layout/item_title_summary_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new TitleSummaryBinding(bindingComponent, view);
    }

    public void setInfo(com.valritix.tv.adapter.BaseListAdapter.GridSpanItem info) {
        this.info = info;
        synchronized(this) {
            // There is only one bit for the item, so any set, even of the same item again, redraws
            // both lines.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 34 :
                setInfo((com.valritix.tv.adapter.BaseListAdapter.GridSpanItem) variable);
                break;
            default: variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoTitle = null;
        com.valritix.tv.adapter.BaseListAdapter.GridSpanItem info = this.info;
        java.lang.String infoValue = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Both are plain field reads; a null item leaves both null and clears both views.
                if (info != null) {
                    // read info.title
                    infoTitle = info.title;
                    // read info.value
                    infoValue = info.value;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views share the 0x3 guard. For example, a pass triggered by setInfo with a
            // title set and a null value shows the title and empties the summary.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, infoValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, infoTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
