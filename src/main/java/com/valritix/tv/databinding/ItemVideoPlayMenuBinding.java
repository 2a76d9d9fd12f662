/*
 * Binds the item_video_play_menu layout: a LinearLayout root holding an icon ImageView and a title
 * TextView. The setters store a value, set a dirty bit and request a rebind. executeBindings later
 * copies and clears the bits under the same lock, and pushes only the values whose bits were set
 * into the views.
 */
package com.valritix.tv.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItemVideoPlayMenuBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final android.util.SparseIntArray VIEW_ID_MAP = null;

    private final LinearLayout rootLayout;
    private final ImageView iconView;
    private final TextView titleView;

    private Drawable icon;
    private String title;

    /**
     * Bit 1 means icon changed, bit 2 means title changed and bit 4 means rebind everything.
     * Starting at -1 marks every bit pending before the constructor's invalidateAll sets it to 4.
     */
    private long dirtyFlags = -1;

    public ItemVideoPlayMenuBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Finds the three tagged views of this layout; indices 0 to 2 are the root, icon and
        // title.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_ID_MAP);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears each view's binding tag once it has been found, so later tag checks do not see
        // it.
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemVideoPlayMenuBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Refuses views inflated from another layout, since mapBindings assumes this layout's
        // three views.
        if (!"layout/item_video_play_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVideoPlayMenuBinding(bindingComponent, view);
    }

    public void setIcon(Drawable Icon) {
        this.icon = Icon;
        // The flag is written under the object's lock because executeBindings and
        // hasPendingBindings read and reset it under the same lock.
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // 22 and 24 are the variable ids that setVariable maps back to icon and title.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Returns false for any id other than 22 or 24, so generic callers can tell when this layout
     * has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 22:
                setIcon((Drawable) variable);
                return true;
            case 24:
                setTitle((String) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * No observable fields are tracked, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags inside the lock means a setter called during binding sets
        // a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable icon = this.icon;
        String title = this.title;

        // 0x5 is icon bit 1 plus the full-rebind bit 4, and 0x6 is title bit 2 plus bit 4. After
        // only setTitle, the flags are 2: 2&5 is 0, so the icon is skipped, and 2&6 is 2, so the
        // text is set.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }
}
