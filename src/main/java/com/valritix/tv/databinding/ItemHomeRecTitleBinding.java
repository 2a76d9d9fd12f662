/*
 * Binds one String variable to the text of a single PercentTextView whose root view is tagged
 * "layout/item_home_rec_title_0". setTitleText stores the value, sets a dirty bit and asks for a
 * rebind. executeBindings later takes and clears the dirty bits under the object lock, then pushes
 * the stored text to the view. The constructor marks the binding dirty through invalidateAll, so
 * the first pass writes the text even while it is still null.
 */
package com.valritix.tv.databinding;

import android.view.View;

public class ItemHomeRecTitleBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final com.valritix.tv.widget.PercentTextView titleView;
    // variables
    private java.lang.String mTitleText;

    public ItemHomeRecTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Only one view is bound, and it is found at index 0 of the mapped array.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.titleView = (com.valritix.tv.widget.PercentTextView) bindings[0];
        this.titleView.setTag(null);
        setRootTag(root);
        // initialize invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are copied and zeroed under the lock, a setter called while the views
        // are being updated re-marks a bit that the next pass picks up.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleText = mTitleText;

        // Bit 0x1 comes from setTitleText and bit 0x2 from invalidateAll, so either one causes the
        // text to be rewritten.
        if ((dirtyFlags & 0x3L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public void invalidateAll() {
        synchronized(this) {
                // This replaces the field's all-ones start value and leaves only the 0x2 bit set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that the variable is not part of this
        // layout.
        if (25 == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setTitleText(java.lang.String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public static ItemHomeRecTitleBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/item_home_rec_title_0".equals(view.getTag())) {
            return new ItemHomeRecTitleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
