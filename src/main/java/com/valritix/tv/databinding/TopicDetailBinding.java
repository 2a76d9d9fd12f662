/*
 * Binds the topic detail screen's header to one TopicDetailMd item. The item's pic field goes to
 * the poster through ViewBindings.loadPlaceholderImage, and its name and subName fields go to two
 * text views. setItem ORs bit 0x1 into dirtyFlags and requests a rebind, and invalidateAll sets
 * 0x2. executeBindings clears the bits under the lock and rewrites all three views when either bit
 * is set. The root MultiStateView, the recycler view and the title container are mapped and
 * exposed but not filled here.
 */
package com.valritix.tv.databinding;

import android.view.View;

import com.valritix.tv.R;
import com.valritix.tv.util.ViewBindings;

public class TopicDetailBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The title container and recycler view are found by resource id into slots 4 and 5. Slots
        // 0 to 3 (state view, poster, name, sub-name) are filled without entries here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topic_detail_title, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // views
    public final com.kennyc.view.MultiStateView stateView;
    public final com.valritix.tv.widgetlib.widget.TvRecyclerView recyclerView;
    public final android.widget.FrameLayout titleContainer;
    private final com.facebook.drawee.view.SimpleDraweeView posterView;
    private final com.valritix.tv.widget.PercentTextView nameView;
    private final com.valritix.tv.widget.PercentTextView subNameView;
    // variables
    private com.valritix.tv.data.model.TopicDetailMd item;

    public TopicDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots. Only the four views whose tags are cleared below take part in bindings;
        // recyclerView and titleContainer are cast but otherwise left as they are.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.posterView = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.posterView.setTag(null);
        this.nameView = (com.valritix.tv.widget.PercentTextView) bindings[2];
        this.nameView.setTag(null);
        this.subNameView = (com.valritix.tv.widget.PercentTextView) bindings[3];
        this.subNameView.setTag(null);
        this.stateView = (com.kennyc.view.MultiStateView) bindings[0];
        this.stateView.setTag(null);
        this.recyclerView = (com.valritix.tv.widgetlib.widget.TvRecyclerView) bindings[5];
        this.titleContainer = (android.widget.FrameLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bit 0x1 marks a changed item and 0x2 a full invalidate; the initial -1 is narrowed to 0x2 by
     * the constructor.
     */
    private long dirtyFlags = -1;
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static TopicDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's exact tag string is accepted; anything else,
        // including a null tag, throws.
        if (!"layout/fragment_topic_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TopicDetailBinding(bindingComponent, view);
    }
    /**
     * A repeated item still marks bit 0x1, so all three views are rewritten on the next pass.
     */
    public void setItem(com.valritix.tv.data.model.TopicDetailMd item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            // Id 38 is the only variable; a wrong-typed value throws ClassCastException, and any
            // other id returns false.
            case 38 :
                setItem((com.valritix.tv.data.model.TopicDetailMd) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branchId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String itemName = null;
        String itemSubName = null;
        // Snapshot and clear under the lock, so a setItem call arriving during this pass schedules
        // a fresh one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variable values
        com.valritix.tv.data.model.TopicDetailMd item = this.item;
        // item.pic
        String itemPic = null;


        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all three locals stay null, so the poster helper receives null
                // and both text views receive null.
                if (item != null) {
                    // read item.pic
                    itemPic = item.pic;
                    // read item.name
                    itemName = item.name;
                    // read item.subName
                    itemSubName = item.subName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // The poster is loaded through ViewBindings.loadPlaceholderImage rather than by
                // the view itself, so how a null or missing pic is handled is decided by that
                // helper.
                ViewBindings.loadPlaceholderImage(this.posterView, itemPic);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, itemName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.subNameView, itemSubName);
        }
    }
}
