/*
 * Binds a single menu string into the text view of a menu item layout. setMenuText stores the
 * string, marks bit 0x1 and requests a rebind. executeBindings then writes the stored text
 * whenever that bit or the full-invalidate bit 0x2 is pending.
 */
package com.valritix.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItemVideoPlayMenuTextBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;
    private final LinearLayout container;
    private String menuText;
    public final TextView textView;

    private long dirtyFlags = -1;
    public ItemVideoPlayMenuTextBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 is the container and 1 is the text view. viewsWithIds is null because no
        // view is looked up by ID.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);
        this.textView = ((TextView) bindings[1]);
        this.textView.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    public static ItemVideoPlayMenuTextBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_video_play_menu_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+ view.getTag());
        }
        return new ItemVideoPlayMenuTextBinding(bindingComponent, view);
    }
    public void setMenuText(String menuText) {
        this.menuText = menuText;
        synchronized(this) {

            // Bit 0x1 records a new menu text. Property id 35 matches the setVariable case.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 35:
                // A non-String value for id 35 throws ClassCastException at this cast.
                setMenuText((String) variable);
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
        java.lang.String menuText = this.menuText;
        // Mask 0x3 covers a new text (0x1) or a full invalidate (0x2). A null text is passed
        // straight to the adapter.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, menuText);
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
            // Using 0x2 rather than 0x1 lets a full invalidate rewrite the text without marking
            // the variable as changed.
            dirtyFlags = 0x2L;
        }
        requestRebind();
}
}
