/*
 * Binds a LiveHomeChannelMd to a large square live tile, loading a cover image from the channel's
 * url and showing its channelName. The setChannel setter stores the model, sets bit 0x1 and
 * schedules a rebind. executeBindings then reads the model and updates both views together. All
 * updates go through mDirtyFlags under a lock on this object, so a setter and a binding pass never
 * see a half-written flag set.
 */
package com.valritix.tv.databinding;

import android.support.percent.PercentFrameLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.valritix.tv.data.model.LiveHomeChannelMd;
import com.valritix.tv.widget.CoverView;
import com.valritix.tv.widget.PercentTextView;

public class ItemHomeLiveBigSquareBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Neither table is needed here: no other layouts are included and no view ids map to
        // slots.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final CoverView coverView;
    private final PercentFrameLayout mboundView0;
    public final PercentTextView nameView;
    // variables
    private LiveHomeChannelMd mChannel;

    public ItemHomeLiveBigSquareBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root frame, 1 is the cover view and 2 is the name view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.coverView = (CoverView) bindings[1];
        this.coverView.setTag(null);
        this.mboundView0 = (PercentFrameLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.nameView = (PercentTextView) bindings[2];
        this.nameView.setTag(null);
        this.setRootTag(root);
        // This leaves only bit 0x2 set, so the first binding pass runs even when setChannel is
        // never called.
        invalidateAll();
    }

    // Binds an already inflated view; the root must carry the layout's tag.
    public static ItemHomeLiveBigSquareBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_home_live_big_square_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeLiveBigSquareBinding(bindingComponent, view);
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
        // Only id 3 is handled. A wrong value type fails the cast, and any other id returns false.
        case 3 :
            setChannel((LiveHomeChannelMd) variable);
            return true;
        }
        return false;
    }

    public void setChannel(LiveHomeChannelMd Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear about the change at once, while the views update only in the
        // later binding pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This always returns false because no observable field is watched.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveHomeChannelMd channel = mChannel;
        java.lang.String channelChannelName = null;
        java.lang.String channelUrl = null;

        // Mask 0x3 covers the channel bit and the full-invalidate bit, so either one rebinds both
        // views.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null channel, setImageSrc and setText both receive null.
                if (channel != null) {
                    // read channel.channelName
                    channelChannelName = channel.getChannelName();
                    // read channel.url
                    channelUrl = channel.getUrl();
                }


            // read coverView.setImageSrc(channel.url)
            this.coverView.setImageSrc(channelUrl);
            // read android.databinding.adapters.TextViewBindingAdapter.setText(nameView, channel.channelName)
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, channelChannelName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): channel
        flag 1 (0x2L): null
    flag mapping end*/
}
