/*
 * Binds the settings "about" tile, whose only dynamic content is a fixed string written into
 * versionView. setInfo stores a GridSpanItem without touching the dirty bits, so neither it nor
 * setVariable(34) causes a pass. Only the initial invalidateAll, or a later call to it, sets bit
 * 0x2 and makes executeBindings write the text. The icon and app name views are reached by id and
 * are never updated here.
 */
package com.valritix.tv.databinding;

import android.view.View;

import com.valritix.tv.R;

public class SettingsAboutBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Both entries map layout ids to slots 2 and 3 of the mapBindings array; these views carry
        // no binding expression.
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.app_name, 3);
    }
    // views
    public final com.valritix.tv.widget.PercentTextView titleView;
    public final com.valritix.tv.widget.PercentTextView versionView;
    public final com.valritix.tv.widget.PercentImageView iconView;
    private final android.widget.LinearLayout rootLayout;
    // variables
    private com.valritix.tv.adapter.BaseListAdapter.GridSpanItem info;

    // 0x2: everything invalidated
    private long mDirtyFlags = -1L;

    public SettingsAboutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root layout, 1 the version text, 2 the image and 3 the app name.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // titleView is found by id through slot 3, so its tag is not cleared the way the bound
        // views' tags are.
        this.titleView = (com.valritix.tv.widget.PercentTextView) bindings[3];
        this.versionView = (com.valritix.tv.widget.PercentTextView) bindings[1];
        this.versionView.setTag(null);
        this.iconView = (com.valritix.tv.widget.PercentImageView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static SettingsAboutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        if (!"layout/item_settings_about_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new SettingsAboutBinding(bindingComponent, view);
    }

    // the layout does not bind this variable, so no rebind is requested
    public void setInfo(com.valritix.tv.adapter.BaseListAdapter.GridSpanItem info) {
        this.info = info;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Returns true for id 34 even though nothing is redrawn, so the variable still counts
            // as accepted.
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
        // Only the invalidate bit is checked because no variable feeds this layout; once cleared,
        // the text is not written again until invalidateAll runs.
        if ((dirtyFlags & 0x2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.versionView, "v2.0.0");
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
