/*
 * Binds a grid layout whose only tagged view is its root and holds a SearchBoard handler variable.
 * The handler is stored but never read: setHandler marks no dirty bit and requests no rebind.
 * executeBindings only clears the pending flags, so the views receive no bound values.
 */
package com.valritix.tv.databinding;

import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.valritix.tv.search.SearchBoard;

public class SearchboardInputPannelChineseGridBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;
    private SearchBoard handler;
    private final PercentRelativeLayout root;

    private long dirtyFlags = -1;
    public SearchboardInputPannelChineseGridBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Only slot 0, the root layout, is mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.root = ((PercentRelativeLayout) bindings[0]);
        this.root.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    public static SearchboardInputPannelChineseGridBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/searchboard_input_pannel_chinese_grid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+ view.getTag());
        }
        return new SearchboardInputPannelChineseGridBinding(bindingComponent, view);
    }
    public void setHandler(SearchBoard handler) {
        // Unlike the digits grid, storing the handler here triggers no notification or rebind.
        this.handler = handler;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Id 41 is the same handler id used by the digits grid binding.
            case 41:
                setHandler((SearchBoard) variable);
                break;
            default:
                variableSet = false;
                break;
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
            dirtyFlags = this.dirtyFlags;
            // Clearing the flags is the whole pass, so hasPendingBindings turns false after the
            // first execution.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // The full-invalidate bit 0x2 only makes hasPendingBindings report true until the next
            // pass clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
}
}
