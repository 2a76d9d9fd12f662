/*
 * Binds a LiveHomeChannelMd to a home-screen channel tile. The constructor takes four views from
 * the inflated layout. setChannelItem stores the item and sets a dirty bit in mDirtyFlags, which
 * is guarded by locking on this object. executeBindings later copies the item's name and vt into
 * the icon, the background image and the name text.
 */
package com.valritix.tv.databinding;

import android.support.percent.PercentFrameLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.valritix.tv.data.model.ChannelItemMd;
import com.valritix.tv.util.ViewBindings;
import com.valritix.tv.widget.PercentImageView;
import com.valritix.tv.widget.PercentTextView;

public class ItemHomeChannelBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both tables stay null because this layout includes no other layouts and maps no view ids to
     * binding slots.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final PercentImageView icon;
    private final PercentFrameLayout mboundView0;
    private final ImageView mboundView1;
    public final PercentTextView nameView;
    // variables
    private ChannelItemMd mChannelItem;

    public ItemHomeChannelBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills slots 0 to 3 with the root, background image, icon and name views, so the casts
        // below depend on this slot order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.icon = (PercentImageView) bindings[2];
        this.icon.setTag(null);
        this.mboundView0 = (PercentFrameLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.nameView = (PercentTextView) bindings[3];
        this.nameView.setTag(null);
        this.setRootTag(root);
        // The field initializer has already set every flag bit, and this call replaces them with
        // 0x2. The first pass therefore still binds the views even if no item is ever set, giving
        // a null name and vt 0.
        invalidateAll();
    }

    // Binds an already inflated view; the root must carry the layout's tag.
    public static ItemHomeChannelBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Putting the literal first means a view with a null tag fails the check and throws,
        // rather than hitting a NullPointerException.
        if (!"layout/item_home_channel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeChannelBinding(bindingComponent, view);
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
        // Id 3 is the only variable accepted. A value of the wrong type throws ClassCastException,
        // and any other id returns false.
        case 3 :
            setChannelItem((ChannelItemMd) variable);
            return true;
        }
        return false;
    }

    public void setChannelItem(ChannelItemMd ChannelItem) {
        this.mChannelItem = ChannelItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means that a setter running during the
        // view updates sets a new bit and gets another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChannelItemMd channelItem = mChannelItem;
        java.lang.String channelItemName = null;
        int channelItemVt = 0;

        // For example, after setChannelItem the flags are 0x1, and 0x1 & 0x3 is nonzero, so all
        // three views are rebound.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null item leaves the name null and vt 0, and these values still reach the view
                // helpers below.
                if (channelItem != null) {
                    // read channelItem.name
                    channelItemName = channelItem.getName();
                    // read channelItem.vt
                    channelItemVt = channelItem.getVt();
                }


            // read ViewBindings.setChannelIcon(icon, channelItem.vt)
            ViewBindings.setChannelIcon(this.icon, channelItemVt);
            // read ViewBindings.setChannelBackground(mboundView1, channelItem.vt)
            ViewBindings.setChannelBackground(this.mboundView1, channelItemVt);
            // read android.databinding.adapters.TextViewBindingAdapter.setText(nameView, channelItem.name)
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, channelItemName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): channelItem
        flag 1 (0x2L): null
    flag mapping end*/
}
