package com.valritix.tv.databinding;

import android.view.View;

import com.valritix.tv.data.model.TopicItemMd;

public class ItemHomeTopicBinding extends android.a.o {

    private static final android.a.o.b_2 sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final com.valritix.tv.widget.CoverView cover;
    private final android.support.percent.PercentFrameLayout frame;
    private final com.valritix.tv.widget.PercentTextView name;
    // variables
    private TopicItemMd mTopic;

    public ItemHomeTopicBinding(android.a.d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cover = (com.valritix.tv.widget.CoverView) bindings[1];
        this.cover.setTag(null);
        this.frame = (android.support.percent.PercentFrameLayout) bindings[0];
        this.frame.setTag(null);
        this.name = (com.valritix.tv.widget.PercentTextView) bindings[2];
        this.name.setTag(null);
        a(root);
        // initialize invalidate all
        invalidateAll();
    }

    @Override
    public boolean d() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void c() {
        java.lang.String topicCoverPic = null;
        java.lang.String topicName = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valritix.tv.data.model.TopicItemMd topic = mTopic;

        if ((dirtyFlags & 0x3L) != 0L) {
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
            android.a.a.b_2.a(this.name, topicName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        f();
    }

    @Override
    public boolean a(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            setTopic((com.valritix.tv.data.model.TopicItemMd) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setTopic(com.valritix.tv.data.model.TopicItemMd Topic) {
        this.mTopic = Topic;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        a(38);
        super.f();
    }

    public static ItemHomeTopicBinding bind(View view, android.a.d_2 bindingComponent) {
        if ("layout/item_home_topic_0".equals(view.getTag())) {
            return new ItemHomeTopicBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
