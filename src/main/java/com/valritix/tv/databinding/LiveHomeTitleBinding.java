/*
 * Binds one String title to the root text view of the item_live_home_title layout. setTitle or
 * setVariable(25) stores the title, sets dirty bit 0x1 and asks for a rebind. executeBindings
 * later copies and clears the dirty bits under the object lock and writes the title into
 * titleView. The constructor ends with invalidateAll, so the first pass writes the text even if no
 * title was ever set.
 */
package com.valritix.tv.databinding;

import android.view.View;

public class LiveHomeTitleBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final com.valritix.tv.widget.PercentTextView titleView;

    // 0x1: title changed, 0x2: everything invalidated
    private long mDirtyFlags = -1L;

    /**
     * Read only inside executeBindings, so a new value reaches the view only after the scheduled
     * rebind runs.
     */
    private java.lang.String title;


    public LiveHomeTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.titleView = (com.valritix.tv.widget.PercentTextView) bindings[0];
        titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LiveHomeTitleBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // The literal is the receiver of equals, so a null or foreign tag just fails the check and
        // raises the RuntimeException, not a NullPointerException.
        if (!"layout/item_live_home_title_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new LiveHomeTitleBinding (bindingComponent, view);
    }

    public void setTitle(String title) {
        this.title = title;
        // Flags change under the same lock that executeBindings uses to take and clear them.
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 25 :
                setTitle((String) variable);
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
        // 0x3 covers both bits, so setTitle (0x1) or invalidateAll (0x2) rewrites the text; a null
        // title is passed through as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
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
