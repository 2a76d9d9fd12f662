/*
 * Binds a RecItemMd to a large square recommendation tile. The tile has a cover image, an info
 * layout and a price text. setRecItem stores the item and sets bit 0x1. executeBindings reads the
 * item's pich for the cover and hands the whole item to ViewBindings helpers for the corner badge,
 * the info layout and the price. The name, sub-name and info text views are exposed as fields but
 * receive no values in this class.
 */
package com.valritix.tv.databinding;

import android.support.percent.PercentFrameLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.valritix.tv.R;
import com.valritix.tv.data.model.RecItemMd;
import com.valritix.tv.util.ViewBindings;
import com.valritix.tv.widget.CoverView;
import com.valritix.tv.widget.PercentTextView;

public class ItemHomeRecBigSquareBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids go into fixed slots: name is 4, sub_name is 5 and info is 6. The
        // constructor reads them from those slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.sub_name, 5);
        sViewsWithIds.put(R.id.info, 6);
    }
    // views
    public final CoverView coverView;
    private final PercentFrameLayout mboundView0;
    public final LinearLayout infoLayout;
    public final PercentTextView nameView;
    public final PercentTextView priceView;
    public final PercentTextView subNameView;
    public final PercentTextView infoText;
    // variables
    private RecItemMd mRecItem;

    public ItemHomeRecBigSquareBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are seven slots. Slots 0 to 3 are the bound views whose tags are cleared below.
        // Slots 4 to 6 come from the id table and keep their tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.coverView = (CoverView) bindings[1];
        this.coverView.setTag(null);
        this.infoLayout = (LinearLayout) bindings[3];
        this.infoLayout.setTag(null);
        this.infoText = (PercentTextView) bindings[6];
        this.mboundView0 = (PercentFrameLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.nameView = (PercentTextView) bindings[4];
        this.subNameView = (PercentTextView) bindings[5];
        this.priceView = (PercentTextView) bindings[2];
        this.priceView.setTag(null);
        this.setRootTag(root);
        // Resets the flags to 0x2 so the first pass binds the cover, corner, layout and price,
        // even with a null item.
        invalidateAll();
    }

    // Binds an already inflated view; the root must carry the layout's tag.
    public static ItemHomeRecBigSquareBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_home_rec_big_square_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeRecBigSquareBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // Marks everything dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        // The variable id here is 30, unlike the tile bindings that use 3. A non-RecItemMd value
        // throws ClassCastException.
        case 30 :
            setRecItem((RecItemMd) variable);
            return true;
        }
        return false;
    }

    public void setRecItem(RecItemMd RecItem) {
        this.mRecItem = RecItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A setRecItem call made while the views
        // update re-marks the binding dirty instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecItemMd recItem = mRecItem;
        java.lang.String recItemPich = null;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so every
        // helper runs with the current item, possibly null.
        if ((dirtyFlags & 0x3L) != 0) {


                // Only pich is read from the item itself. The three helpers below receive the
                // item, or null, unchanged.
                if (recItem != null) {
                    // read recItem.pich
                    recItemPich = recItem.getPich();
                }


            // read coverView.setImageSrc(recItem.pich)
            this.coverView.setImageSrc(recItemPich);
            // read ViewBindings.setTopLeftCorner(coverView, recItem)
            ViewBindings.setTopLeftCorner(this.coverView, recItem);
            // read ViewBindings.bindRecItemLayout(infoLayout, recItem)
            ViewBindings.bindRecItemLayout(this.infoLayout, recItem);
            // read ViewBindings.setRecItemInfo(priceView, recItem)
            ViewBindings.setRecItemInfo(this.priceView, recItem);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recItem
        flag 1 (0x2L): null
    flag mapping end*/
}
