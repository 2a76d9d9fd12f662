/*
 * Binds a RecItemMd to a vertical recommendation item. setRecItem stores the item, marks bit 0x1
 * and requests a rebind. executeBindings then copies and clears the flags under the lock and hands
 * the item's pich image and the item to the cover, container and badge through the ViewBindings
 * helpers.
 */
package com.valritix.tv.databinding;

import android.view.View;

import com.valritix.tv.R;
import com.valritix.tv.data.model.RecItemMd;

public class ItemHomeRecVerticalBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * name, sub_name and info are located by resource id into slots 4 to 6, so their binding tags
     * are not cleared in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.sub_name, 5);
        sViewsWithIds.put(R.id.info, 6);
    }
    // views
    public final com.valritix.tv.widget.CoverView cover;
    public final android.widget.LinearLayout container;
    public final com.valritix.tv.widget.PercentTextView info;
    private final android.support.percent.PercentFrameLayout frame;
    public final com.valritix.tv.widget.PercentTextView name;
    public final com.valritix.tv.widget.PercentTextView subName;
    public final com.valritix.tv.widget.PercentTextView badge;
    // variables
    private RecItemMd mRecItem;

    public ItemHomeRecVerticalBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 3 hold frame, cover, badge and container. These are found by binding tag and
        // have that tag cleared right after their lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cover = (com.valritix.tv.widget.CoverView) bindings[1];
        this.cover.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[3];
        this.container.setTag(null);
        this.info = (com.valritix.tv.widget.PercentTextView) bindings[6];
        this.frame = (android.support.percent.PercentFrameLayout) bindings[0];
        this.frame.setTag(null);
        this.name = (com.valritix.tv.widget.PercentTextView) bindings[4];
        this.subName = (com.valritix.tv.widget.PercentTextView) bindings[5];
        this.badge = (com.valritix.tv.widget.PercentTextView) bindings[2];
        this.badge.setTag(null);
        setRootTag(root);
        // initialize invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending, so a freshly built binding reports true until
            // its first pass clears the 0x2 bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        String recItemPich = null;
        long dirtyFlags = 0;
        // The copy-and-clear happens under one lock, so a setter running during the view updates
        // leaves its bit for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecItemMd recItemMd = mRecItem;

        // 3L is the item bit 0x1 or invalidateAll's bit 0x2. A null item leaves recItemPich null,
        // and the null item is still handed to each helper.
        if ((dirtyFlags & 3L) != 0L) {
            if (recItemMd != null) {
                // read recItem.pich
                recItemPich = recItemMd.getPich();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            this.cover.setImageSrc(recItemPich);
            com.valritix.tv.util.ViewBindings.setTopLeftCorner(this.cover, recItemMd);
            com.valritix.tv.util.ViewBindings.bindRecItemLayout(this.container, recItemMd);
            com.valritix.tv.util.ViewBindings.setRecItemInfo(this.badge, recItemMd);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment discards any pending item bit. 0x2 still passes the 3L check,
                // so every bound view is refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 30 is the only variable handled. Other ids report false, and a non-RecItemMd value
        // fails the cast.
        if (30 == variableId) {
            setRecItem((RecItemMd) variable);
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

    public void setRecItem(RecItemMd recItem) {
        // The item is stored unlocked, then bit 0x1 is set under the lock, the change is announced
        // and a rebind requested.
        this.mRecItem = recItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public static ItemHomeRecVerticalBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A tag mismatch, or a missing tag, throws a RuntimeException carrying the actual tag.
        if ("layout/item_home_rec_vertical_0".equals(view.getTag())) {
            return new ItemHomeRecVerticalBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
