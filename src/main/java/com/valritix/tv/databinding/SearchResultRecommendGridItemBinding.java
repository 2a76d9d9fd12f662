package com.valritix.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SearchResultRecommendGridItemBinding extends android.a.o {

    private static final android.a.o.b_2 sIncludes = null;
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

    public SearchResultRecommendGridItemBinding(android.a.d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.posterView = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.posterView.setTag(null);
        this.root = (android.support.percent.PercentRelativeLayout) bindings[0];
        this.root.setTag(null);
        this.nameView = (com.valritix.tv.widget.PercentTextView) bindings[2];
        this.nameView.setTag(null);
        a(root);
        invalidateAll();
    }
    private long dirtyFlags = -1;
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        f();
    }

    @Override
    public boolean d() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static SearchResultRecommendGridItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.a.e_2.a());
    }
    public static SearchResultRecommendGridItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.a.d_2 bindingComponent) {
        return (SearchResultRecommendGridItemBinding)android.a.e_2.a(inflater, com.valritix.tv.R.layout.fragment_search_result_recommend_grid_item, root, attachToRoot, bindingComponent);
    }
    public static SearchResultRecommendGridItemBinding bind(View view, android.a.d_2 bindingComponent) {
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
        a(23);
        super.f();
    }
    public com.valritix.tv.data.model.DetailVideoInfoMd getVideoInfo() {
        return videoInfo;
    }
    @Override
    public boolean a(int variableId, Object variable)  {
        switch(variableId) {
            case 23 :
                setVideoInfo((com.valritix.tv.data.model.DetailVideoInfoMd) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int branchId) {
        return false;
    }

    @Override
    protected void c() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variable values
        com.valritix.tv.data.model.DetailVideoInfoMd videoInfo = this.videoInfo;
        // videoInfo.pic
        String videoInfoPic = null;
        // videoInfo.name
        String videoInfoName = null;


        if ((dirtyFlags & 0x3L) != 0) {



                if (videoInfo != null) {
                    // read videoInfo.pic
                    videoInfoPic = videoInfo.pic;
                    // read videoInfo.name
                    videoInfoName = videoInfo.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                this.posterView.setImageURI(videoInfoPic);
                android.a.a.b_2.a(this.nameView, videoInfoName);
        }
    }
}
