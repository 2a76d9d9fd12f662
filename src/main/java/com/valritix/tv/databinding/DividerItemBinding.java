/*
 * Wraps a layout that binds no variables, so a rebind pass only clears the pending flag and
 * everything the view shows comes from the layout itself.
 */
package com.valritix.tv.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class DividerItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final View root;
    /**
     * Starts with every bit set so hasPendingBindings is true during construction; the
     * constructor's invalidateAll then narrows it to the single bit 1.
     */
    private long mDirtyFlags = -1L;

    public DividerItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of 1 means the root is the only mapped view, found in slot 0.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.root = (View) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only consumes the flags, and hasPendingBindings reports
        // false until invalidateAll runs again.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    public static DividerItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker is rejected, including a view with no tag,
        // because equals on null returns false.
        if (!"layout/item_divider_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DividerItemBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
