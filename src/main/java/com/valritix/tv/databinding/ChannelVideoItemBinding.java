package com.valritix.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class ChannelVideoItemBinding extends android.a.o  {
    
    private static final android.a.o.b_2 includes = null;
    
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

    public ChannelVideoItemBinding(android.a.d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 6, includes, viewIdMap);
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
        a(root);
        j();
    }
    public static ChannelVideoItemBinding bind(View root, android.a.d_2 bindingComponent) {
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
        a(5);
        super.f();
    }
    @Override
    public boolean a(int variableId, Object variable) {
        switch(variableId) {
            case 5 :
                setItem((com.valritix.tv.data.model.ChannelDetailItemMd) variable);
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
        java.lang.String itemPoster = null;
        java.lang.String itemName = null;
        com.valritix.tv.data.model.ChannelDetailItemMd item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.poster
                    itemPoster = item.getPoster();
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.cover.setImageSrc(itemPoster);
            android.a.a.b_2.a(this.nameText, itemName);
            com.valritix.tv.util.ViewBindings.setChannelDetailInfo(this.subtitleText, item);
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
