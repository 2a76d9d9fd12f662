package com.valritix.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class ChannelMenuItemBinding extends android.a.o  {
    
    private static final android.a.o.b_2 includes = null;
    
    private static final SparseIntArray viewIdMap = null;
    
    // views
    public final com.valritix.tv.widget.PercentImageView cover;
    private final android.support.percent.PercentFrameLayout root;
    public final com.valritix.tv.widget.PercentTextView nameText;
    // variables
    // dirty bits: 0x1 channel, 0x2 full rebind
    private long dirtyFlags = -1;
    private com.valritix.tv.data.model.ChannelItemMd channel;

    public ChannelMenuItemBinding(android.a.d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 3, includes, viewIdMap);
        this.cover = (com.valritix.tv.widget.PercentImageView) bindings[1];
        this.cover.setTag(null);
        this.root = (android.support.percent.PercentFrameLayout) bindings[0];
        this.root.setTag(null);
        this.nameText = (com.valritix.tv.widget.PercentTextView) bindings[2];
        this.nameText.setTag(null);
        a(root);
        j();
    }
    public static ChannelMenuItemBinding bind(View root, android.a.d_2 bindingComponent) {
        if ("layout/item_channel_menu_0".equals(root.getTag())) {
            return new ChannelMenuItemBinding(bindingComponent, root);
        }
        throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    public void setChannel(com.valritix.tv.data.model.ChannelItemMd channel) {
        this.channel = channel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        a(3);
        super.f();
    }
    @Override
    public boolean a(int variableId, Object variable) {
        switch(variableId) {
            case 3 :
                setChannel((com.valritix.tv.data.model.ChannelItemMd) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void c() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String channelName = null;
        int channelVtIntVidEO = 0;
        com.valritix.tv.data.model.ChannelItemMd channel = this.channel;

        if ((dirtyFlags & 0x3L) != 0) {
                if (channel != null) {
                    // read channel.name
                    channelName = channel.getName();
                    // read channel.vt
                    channelVtIntVidEO = channel.getVt();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.valritix.tv.util.ViewBindings.setMenuChannelIcon(this.cover, channelVtIntVidEO);
            android.a.a.b_2.a(this.nameText, channelName);
        }
    }
    @Override
    public boolean d() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    public void j() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        f();
    }
}
