/*
 * Shows the name of one LiveTopChannelMd in the root text view of the item_live_top_channel
 * layout. setChannel or setVariable(36) stores the model, sets dirty bit 0x1 and requests a
 * rebind. executeBindings takes a snapshot of the bits, reads the channel's name and writes it to
 * nameView. invalidateAll at the end of construction replaces the initial -1 flags with 0x2, so
 * the first pass runs even with no channel.
 */
package com.valritix.tv.databinding;

import android.view.View;

public class LiveTopChannelBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final com.valritix.tv.widget.PercentTextView nameView;

    // 0x1: channel changed, 0x2: everything invalidated
    private long mDirtyFlags = -1L;

    private com.valritix.tv.data.model.LiveTopChannelMd channel;


    public LiveTopChannelBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.nameView = (com.valritix.tv.widget.PercentTextView) bindings[0];
        nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LiveTopChannelBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        if (!"layout/item_live_top_channel_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new LiveTopChannelBinding (bindingComponent, view);
    }

    public void setChannel(com.valritix.tv.data.model.LiveTopChannelMd channel) {
        this.channel = channel;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 36 :
                // A value of another type throws ClassCastException here; an unknown id leaves the
                // binding untouched and returns false.
                setChannel((com.valritix.tv.data.model.LiveTopChannelMd) variable);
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
        // Snapshot and clear happen under the lock the setters use, so a setter racing with this
        // pass leaves its bit set for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String channelName = null;
        // Copied to a local so the whole pass uses one reference even if setChannel runs
        // meanwhile.
        com.valritix.tv.data.model.LiveTopChannelMd channel = this.channel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null channel, channelName stays null and the view's text is cleared
                // instead of being left stale.
                if (channel != null) {
                    // read channel.name
                    channelName = channel.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, channelName);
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
