package com.valritix.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class ChannelMenuItemBinding extends android.databinding.ViewDataBinding  {
    
    /**
     * No included layouts or extra view-id lookups are used, so mapBindings receives null for
     * both.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    
    private static final SparseIntArray viewIdMap = null;
    
    // views
    public final com.valritix.tv.widget.PercentImageView cover;
    private final android.support.percent.PercentFrameLayout root;
    public final com.valritix.tv.widget.PercentTextView nameText;
    // variables
    // dirty bits: 0x1 channel, 0x2 full rebind
    private long dirtyFlags = -1;
    /**
     * Set by setChannel and read once per executeBindings pass; it may be null.
     */
    private com.valritix.tv.data.model.ChannelItemMd channel;

    public ChannelMenuItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects the 3 tagged views: index 0 is the root, 1 the cover image and 2
        // the name text, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIdMap);
        this.cover = (com.valritix.tv.widget.PercentImageView) bindings[1];
        this.cover.setTag(null);
        this.root = (android.support.percent.PercentFrameLayout) bindings[0];
        this.root.setTag(null);
        this.nameText = (com.valritix.tv.widget.PercentTextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass fills both views even if no
        // channel is ever set.
        invalidateAll();
    }
    public static ChannelMenuItemBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from the matching layout carries this tag; any other view makes
        // bind throw.
        if ("layout/item_channel_menu_0".equals(root.getTag())) {
            return new ChannelMenuItemBinding(bindingComponent, root);
        }
        throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    public void setChannel(com.valritix.tv.data.model.ChannelItemMd channel) {
        this.channel = channel;
        synchronized(this) {
            // Bit 0x1 marks the channel as changed, set under the same lock that executeBindings
            // uses to read and clear the flags.
            dirtyFlags |= 0x1L;
        }
        // Id 3 is the same id that setVariable accepts for the channel.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 3 :
                setChannel((com.valritix.tv.data.model.ChannelItemMd) variable);
                return true;
        }
        // Any other variable id is not handled here, which is reported by returning false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observable fields, so there is never a field change to react
        // to.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock means a setChannel arriving during this pass sets a fresh
            // bit and schedules another pass rather than being lost.
            this.dirtyFlags = 0;
        }
        java.lang.String channelName = null;
        int channelVt = 0;
        com.valritix.tv.data.model.ChannelItemMd channel = this.channel;

        // Mask 0x3 covers both the channel bit and the full-rebind bit, so either one refreshes
        // both views.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null channel the name stays null and vt stays 0, and those defaults are
                // still pushed to the views below.
                if (channel != null) {
                    // read channel.name
                    channelName = channel.getName();
                    // read channel.vt
                    channelVt = channel.getVt();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.valritix.tv.util.ViewBindings.setMenuChannelIcon(this.cover, channelVt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, channelName);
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
