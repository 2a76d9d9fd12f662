/*
 * Binds one channel video item layout to a ChannelDetailItemMd. The constructor collects the
 * layout's views, and setItem stores the model and marks it dirty. executeBindings then copies the
 * poster into the cover and the name into nameText, and passes the whole item to a ViewBindings
 * helper for the subtitle. A dirtyFlags bit mask records what changed between a setter and the
 * next binding pass, and it is read and written only while synchronized on this.
 */
package com.valritix.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class ChannelVideoItemBinding extends android.databinding.ViewDataBinding  {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    
    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by binding
     * tag. Slots 4 and 5 come after the four tagged views in slots 0 to 3.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    
    static {
        viewIdMap.put(com.valritix.tv.R.id.video_content, 4);
        viewIdMap.put(com.valritix.tv.R.id.album_view, 5);
    }
    // views
    public final android.widget.FrameLayout albumView;
    public final com.valritix.tv.widget.CoverView cover;
    private final com.valritix.tv.widget.PercentLinearLayout root;
    public final com.valritix.tv.widget.PercentTextView nameText;
    public final com.valritix.tv.widget.PercentTextView subtitleText;
    public final com.valritix.tv.widget.PercentLinearLayout contentLayout;
    // variables
    // dirty bits: 0x1 item, 0x2 full rebind
    private long dirtyFlags = -1;
    private com.valritix.tv.data.model.ChannelDetailItemMd item;

    public ChannelVideoItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are six slots: the tagged root, cover, subtitle and name, plus the two id-mapped
        // views. The tagged views have their tags cleared below, while albumView and
        // contentLayout, found by id, keep theirs.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewIdMap);
        this.albumView = (android.widget.FrameLayout) bindings[5];
        this.cover = (com.valritix.tv.widget.CoverView) bindings[1];
        this.cover.setTag(null);
        this.root = (com.valritix.tv.widget.PercentLinearLayout) bindings[0];
        this.root.setTag(null);
        this.nameText = (com.valritix.tv.widget.PercentTextView) bindings[3];
        this.nameText.setTag(null);
        this.subtitleText = (com.valritix.tv.widget.PercentTextView) bindings[2];
        this.subtitleText.setTag(null);
        this.contentLayout = (com.valritix.tv.widget.PercentLinearLayout) bindings[4];
        setRootTag(root);
        // Sets the full-rebind bit so the first pass fills every view, even before setItem is
        // called.
        invalidateAll();
    }
    public static ChannelVideoItemBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root carries this layout's tag, so a view from
        // another layout is rejected instead of miscast.
        if ("layout/item_channel_video_0".equals(root.getTag())) {
            return new ChannelVideoItemBinding(bindingComponent, root);
        }
        throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    public void setItem(com.valritix.tv.data.model.ChannelDetailItemMd item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 5 is the id that setVariable routes to setItem.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 5 :
                setItem((com.valritix.tv.data.model.ChannelDetailItemMd) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Copies and clears the mask under the lock, so a setter called during this pass sets
        // fresh bits and triggers a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemPoster = null;
        java.lang.String itemName = null;
        com.valritix.tv.data.model.ChannelDetailItemMd item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item both strings stay null, so the cover and name are cleared,
                // while the subtitle helper still receives null.
                if (item != null) {
                    // read item.poster
                    itemPoster = item.getPoster();
                    // read item.name
                    itemName = item.getName();
                }
        }
        // Mask 0x3 covers the item bit and the full-rebind bit. For example, after setItem alone
        // the mask is 0x1, 0x1 & 0x3 is nonzero, and all three views are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            this.cover.setImageSrc(itemPoster);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemName);
            com.valritix.tv.util.ViewBindings.setChannelDetailInfo(this.subtitleText, item);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
