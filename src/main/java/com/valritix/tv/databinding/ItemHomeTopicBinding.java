/*
 * Binds a TopicItemMd to a three-view item whose root frame must be tagged
 * "layout/item_home_topic_0". The topic's cover picture and corner go to a CoverView, and its name
 * goes to a PercentTextView. setTopic stores the model, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes and clears those bits under the object
 * lock and, when either bit is set, reads the model and updates all views together. Because the
 * constructor calls invalidateAll, the first pass runs even before any topic is set.
 */
package com.valritix.tv.databinding;

import android.view.View;

import com.valritix.tv.data.model.TopicItemMd;

public class ItemHomeTopicBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final com.valritix.tv.widget.CoverView cover;
    private final android.support.percent.PercentFrameLayout frame;
    private final com.valritix.tv.widget.PercentTextView name;
    // variables
    private TopicItemMd mTopic;

    public ItemHomeTopicBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are three views: the root frame at index 0, the cover at index 1 and the name at
        // index 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cover = (com.valritix.tv.widget.CoverView) bindings[1];
        this.cover.setTag(null);
        this.frame = (android.support.percent.PercentFrameLayout) bindings[0];
        this.frame.setTag(null);
        this.name = (com.valritix.tv.widget.PercentTextView) bindings[2];
        this.name.setTag(null);
        setRootTag(root);
        // initialize invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // These start as null so that a null topic clears the image source and the name text
        // instead of leaving the old values in place.
        java.lang.String topicCoverPic = null;
        java.lang.String topicName = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valritix.tv.data.model.TopicItemMd topic = mTopic;

        if ((dirtyFlags & 0x3L) != 0L) {
            // With a null topic both getters are skipped, but setTopicCorner below still receives
            // the null topic.
            if (topic != null) {
                // read topic.coverPic
                topicCoverPic = topic.getCoverPic();
                // read topic.name
                topicName = topic.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            this.cover.setImageSrc(topicCoverPic);
            com.valritix.tv.util.ViewBindings.setTopicCorner(this.cover, topic);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, topicName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 38, the same id that setTopic notifies, is accepted; any other id returns false.
        if (38 == variableId) {
            setTopic((com.valritix.tv.data.model.TopicItemMd) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setTopic(com.valritix.tv.data.model.TopicItemMd Topic) {
        this.mTopic = Topic;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public static ItemHomeTopicBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Binding a view from another layout fails at once, with the view's tag in the message.
        if ("layout/item_home_topic_0".equals(view.getTag())) {
            return new ItemHomeTopicBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
