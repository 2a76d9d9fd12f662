/*
 * Attaches the search board handler's click listener to all ten key buttons of a digit grid
 * layout. setHandler stores the handler, marks bit 0x1 and requests a rebind. executeBindings then
 * reads handler.clickListener and assigns that same listener to every button whenever the handler
 * bit or the full-invalidate bit 0x2 is pending.
 */
package com.valritix.tv.databinding;

import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.valritix.tv.search.SearchBoard;

public class SearchboardInputPannelDigitsGridBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;
    public final FrameLayout keyButton10;
    public final FrameLayout keyButton1;
    public final FrameLayout keyButton2;
    public final FrameLayout keyButton3;
    public final FrameLayout keyButton4;
    public final FrameLayout keyButton5;
    public final FrameLayout keyButton6;
    public final FrameLayout keyButton7;
    public final FrameLayout keyButton8;
    public final FrameLayout keyButton9;
    private SearchBoard handler;
    private final PercentRelativeLayout root;

    private long dirtyFlags = -1;
    public SearchboardInputPannelDigitsGridBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: 0 is the root layout and 1–10 are the key buttons, matching the field
        // suffixes.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewsWithIds);
        this.keyButton10 = ((FrameLayout) bindings[10]);
        this.keyButton10.setTag(null);
        this.keyButton1 = ((FrameLayout) bindings[1]);
        this.keyButton1.setTag(null);
        this.keyButton2 = ((FrameLayout) bindings[2]);
        this.keyButton2.setTag(null);
        this.keyButton3 = ((FrameLayout) bindings[3]);
        this.keyButton3.setTag(null);
        this.keyButton4 = ((FrameLayout) bindings[4]);
        this.keyButton4.setTag(null);
        this.keyButton5 = ((FrameLayout) bindings[5]);
        this.keyButton5.setTag(null);
        this.keyButton6 = ((FrameLayout) bindings[6]);
        this.keyButton6.setTag(null);
        this.keyButton7 = ((FrameLayout) bindings[7]);
        this.keyButton7.setTag(null);
        this.keyButton8 = ((FrameLayout) bindings[8]);
        this.keyButton8.setTag(null);
        this.keyButton9 = ((FrameLayout) bindings[9]);
        this.keyButton9.setTag(null);
        this.root = ((PercentRelativeLayout) bindings[0]);
        this.root.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    public static SearchboardInputPannelDigitsGridBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/searchboard_input_pannel_digits_grid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+ view.getTag());
        }
        return new SearchboardInputPannelDigitsGridBinding(bindingComponent, view);
    }
    public void setHandler(SearchBoard handler) {
        this.handler = handler;
        synchronized(this) {

            // Bit 0x1 records a new handler. Property id 41 matches the setVariable case.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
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
            this.dirtyFlags = 0;
        }
        View.OnClickListener handlerClickListener = null;
        SearchBoard handler = this.handler;
        // Mask 0x3 covers a new handler (0x1) or a full invalidate (0x2). The listener is read
        // once per pass, so later changes to handler.clickListener apply only after another
        // rebind.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null handler leaves the listener null, and passing null to setOnClickListener
            // removes any listener the buttons had.
            if (handler != null) {
                // read handler.clickListener
                handlerClickListener = handler.clickListener;
            }
        }
        // All ten buttons share one listener instance, so the listener must tell the keys apart by
        // the view it receives.
        if ((dirtyFlags & 0x3L) != 0) {

            this.keyButton10.setOnClickListener(handlerClickListener);
            this.keyButton1.setOnClickListener(handlerClickListener);
            this.keyButton2.setOnClickListener(handlerClickListener);
            this.keyButton3.setOnClickListener(handlerClickListener);
            this.keyButton4.setOnClickListener(handlerClickListener);
            this.keyButton5.setOnClickListener(handlerClickListener);
            this.keyButton6.setOnClickListener(handlerClickListener);
            this.keyButton7.setOnClickListener(handlerClickListener);
            this.keyButton8.setOnClickListener(handlerClickListener);
            this.keyButton9.setOnClickListener(handlerClickListener);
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
            // Starting from 0x2 means the first pass attaches the listener once a handler is set,
            // or clears it while the handler is still null.
            dirtyFlags = 0x2L;
        }
        requestRebind();
}
}
