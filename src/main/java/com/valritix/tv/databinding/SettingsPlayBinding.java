/*
 * Binds a selectable settings option: the row shows a GridSpanItem's title and marks itself
 * checked when the item's value equals a separately supplied title string. Two variables feed it:
 * info (bit 0x2, id 34) and title (bit 0x1, id 11), with 0x4 meaning invalidate all.
 * executeBindings recomputes the checked state whenever any bit is set and picks the text color
 * and icon drawable from resources. It rewrites the title text only when info changed or
 * everything was invalidated.
 */
package com.valritix.tv.databinding;

import android.view.View;

import com.valritix.tv.R;

public class SettingsPlayBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final com.valritix.tv.widget.PercentImageView iconView;
    private final android.widget.FrameLayout rootLayout;
    public final com.valritix.tv.widget.PercentTextView titleView;

    // 0x1: title changed, 0x2: info changed, 0x4: everything invalidated
    private long mDirtyFlags = -1L;

    private com.valritix.tv.adapter.BaseListAdapter.GridSpanItem info;
    private java.lang.String title;


    public SettingsPlayBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.iconView = (com.valritix.tv.widget.PercentImageView) bindings[2];
        this.iconView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (com.valritix.tv.widget.PercentTextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static SettingsPlayBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        if (!"layout/item_settings_play_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new SettingsPlayBinding (bindingComponent, view);
    }

    public void setInfo(com.valritix.tv.adapter.BaseListAdapter.GridSpanItem info) {
        this.info = info;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * Sets the string compared with info.value, not the displayed text; only the color and the
     * icon depend on it.
     */
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 34 :
                setInfo((com.valritix.tv.adapter.BaseListAdapter.GridSpanItem) variable);
                break;
            case 11 :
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
        com.valritix.tv.adapter.BaseListAdapter.GridSpanItem info = this.info;
        boolean infoValueEqualsTitle = false;
        int titleViewAndroidColorWhiteTitleViewAndroidColorColorMenuItemBorder = 0;
        android.graphics.drawable.Drawable iconViewAndroidIcSettingsCheckNormalIconViewAndroidIcSettingsCheckChecked = null;
        java.lang.String infoTitle = null;
        java.lang.String titleFromParentView = null;
        java.lang.String infoValue = null;
        // The title variable is read on every pass; it matters only in the checked-state
        // comparison below.
        titleFromParentView = this.title;

        if ((dirtyFlags & 0x7L) != 0) {


                // 0x6 means info or invalidate; a change of title alone (0x1) skips this read, and
                // the guard further down then leaves the text as it was.
                if ((dirtyFlags & 0x6L) != 0) {
                        if (info != null) {
                            // read info.title
                            infoTitle = info.title;
                        }
                }


                // info.value is read whenever any bit is set, because a title change alone still
                // needs it to recompute the checked state.
                if (info != null) {
                    // read info.value
                    infoValue = info.value;
                }
            // the item is checked when its summary equals the current title
            infoValueEqualsTitle = infoValue != null ? infoValue.equals(titleFromParentView) : false;
            if ((dirtyFlags & 0x7L) != 0) { dirtyFlags = infoValueEqualsTitle ? dirtyFlags | 16 | 64: dirtyFlags | 8 | 32; }
            // Example: info.value "x" and title "x" give true, so the text takes
            // color_menu_item_border and the icon ic_settings_check_checked; a null value or a
            // different title gives white and ic_settings_check_normal.
            titleViewAndroidColorWhiteTitleViewAndroidColorColorMenuItemBorder = infoValueEqualsTitle ? getColorFromResource(titleView, R.color.color_menu_item_border) : getColorFromResource(titleView, R.color.white);
            iconViewAndroidIcSettingsCheckNormalIconViewAndroidIcSettingsCheckChecked = infoValueEqualsTitle ? getDrawableFromResource(iconView, R.drawable.ic_settings_check_checked) : getDrawableFromResource(iconView, R.drawable.ic_settings_check_normal);
        }
        // Color and icon are applied on every pass, so they follow a change to either variable.
        if ((dirtyFlags & 0x7L) != 0) {

            com.valritix.tv.util.ViewBindings.setIconDrawable(this.iconView, iconViewAndroidIcSettingsCheckNormalIconViewAndroidIcSettingsCheckChecked);
            this.titleView.setTextColor(titleViewAndroidColorWhiteTitleViewAndroidColorColorMenuItemBorder);
        }
        // Text is written only when info changed or everything was invalidated; with a null info
        // it is cleared.
        if ((dirtyFlags & 0x6L) != 0) {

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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
