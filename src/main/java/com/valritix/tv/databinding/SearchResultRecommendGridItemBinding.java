/*
 * Binds one recommended-video grid cell by filling a poster image view and a name text view from a
 * single video info object. The constructor maps the views and schedules a full rebind.
 * setVideoInfo marks the object dirty and requests another rebind. executeBindings later drains
 * the dirty bits under the instance lock and pushes the poster address and name into the views.
 */
package com.valritix.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SearchResultRecommendGridItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both tables are null, so all three views are found through their layout binding tags rather
     * than by id, and no included layouts are expected.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    public final com.facebook.drawee.view.SimpleDraweeView posterView;
    private final android.support.percent.PercentRelativeLayout root;
    private final com.valritix.tv.widget.PercentTextView nameView;
    // variables
    private com.valritix.tv.data.model.DetailVideoInfoMd videoInfo;

    public SearchResultRecommendGridItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots are mapped: index 0 is the root, 1 the poster and 2 the name, matching the
        // casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.posterView = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.posterView.setTag(null);
        this.root = (android.support.percent.PercentRelativeLayout) bindings[0];
        this.root.setTag(null);
        this.nameView = (com.valritix.tv.widget.PercentTextView) bindings[2];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bit 0x1 means the video info was replaced and bit 0x2 means a full invalidation; -1 sets
     * every bit until the constructor's invalidateAll overwrites it with 0x2.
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

    public static SearchResultRecommendGridItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SearchResultRecommendGridItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SearchResultRecommendGridItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.valritix.tv.R.layout.fragment_search_result_recommend_grid_item, root, attachToRoot, bindingComponent);
    }
    public static SearchResultRecommendGridItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_search_result_recommend_grid_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchResultRecommendGridItemBinding(bindingComponent, view);
    }
    public void setVideoInfo(com.valritix.tv.data.model.DetailVideoInfoMd videoInfo) {
        this.videoInfo = videoInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 23 is the same property id that setVariable routes to this setter, so both entry points
        // must agree on it.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public com.valritix.tv.data.model.DetailVideoInfoMd getVideoInfo() {
        return videoInfo;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            case 23 :
                setVideoInfo((com.valritix.tv.data.model.DetailVideoInfoMd) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branchId) {
        // The constructor registers zero observable fields, so no field change can arrive that
        // needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a setter running during this
            // pass sets fresh bits and triggers a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variable values
        com.valritix.tv.data.model.DetailVideoInfoMd videoInfo = this.videoInfo;
        // videoInfo.pic
        String videoInfoPic = null;
        // videoInfo.name
        String videoInfoName = null;


        // Mask 0x3 covers both bits: after setVideoInfo the flags are 0x1 and 0x1 & 0x3 is
        // nonzero, and after invalidateAll 0x2 & 0x3 also passes.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no video info both values stay null, and those nulls are still pushed
                // below, clearing the poster and name.
                if (videoInfo != null) {
                    // read videoInfo.pic
                    videoInfoPic = videoInfo.pic;
                    // read videoInfo.name
                    videoInfoName = videoInfo.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                this.posterView.setImageURI(videoInfoPic);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, videoInfoName);
        }
    }
}
