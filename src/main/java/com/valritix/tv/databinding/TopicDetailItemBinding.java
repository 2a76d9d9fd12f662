/*
 * Fills one topic-detail card from a TopicDetailItemMd. The pic string goes into the CoverView,
 * the name into nameView, and a subtitle that ViewBindings.setTopicDetailInfo derives from the
 * whole item goes into subtitleView. setItem or setVariable(37) stores the model, raises dirty bit
 * 0x1 and requests a rebind. executeBindings then updates all three views in one pass. albumView
 * is found by id through sViewsWithIds and is not bound.
 */
package com.valritix.tv.databinding;

import android.view.View;

import com.valritix.tv.R;

public class TopicDetailItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // album_view has no binding expression, so it is located by id and placed in slot 4
        // instead of being found by tag.
        sViewsWithIds.put(R.id.album_view, 4);
    }
    // views
    public final android.widget.FrameLayout albumView;
    public final com.valritix.tv.widget.CoverView cover;
    private final com.valritix.tv.widget.PercentLinearLayout infoLayout;
    public final com.valritix.tv.widget.PercentTextView nameView;
    public final com.valritix.tv.widget.PercentTextView subtitleView;
    // variables
    private com.valritix.tv.data.model.TopicDetailItemMd item;

    // 0x1: item changed, 0x2: everything invalidated
    private long mDirtyFlags = -1L;

    public TopicDetailItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 is the info layout root, 1 the cover, 2 the subtitle, 3 the name and 4 the
        // album frame.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.albumView = (android.widget.FrameLayout) bindings[4];
        this.cover = (com.valritix.tv.widget.CoverView) bindings[1];
        this.cover.setTag(null);
        this.infoLayout = (com.valritix.tv.widget.PercentLinearLayout) bindings[0];
        this.infoLayout.setTag(null);
        this.nameView = (com.valritix.tv.widget.PercentTextView) bindings[3];
        this.nameView.setTag(null);
        this.subtitleView = (com.valritix.tv.widget.PercentTextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static TopicDetailItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        if (!"layout/item_topic_detail_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new TopicDetailItemBinding(bindingComponent, view);
    }

    public void setItem(com.valritix.tv.data.model.TopicDetailItemMd item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 37 :
                setItem((com.valritix.tv.data.model.TopicDetailItemMd) variable);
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
            // Clearing under the lock means a setItem that arrives during this pass raises 0x1
            // again and schedules another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        com.valritix.tv.data.model.TopicDetailItemMd item = this.item;
        java.lang.String itemPic = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // getName and getPic are called only on a non-null item; otherwise both stay null,
                // and the cover and name are reset to null.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.pic
                    itemPic = item.getPic();
                }
        }
        // Bit 0x1 or 0x2 refreshes all three views; setTopicDetailInfo receives the item itself,
        // null included, and computes the subtitle on its own.
        if ((dirtyFlags & 0x3L) != 0) {

            this.cover.setImageSrc(itemPic);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, itemName);
            com.valritix.tv.util.ViewBindings.setTopicDetailInfo(this.subtitleView, item);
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
