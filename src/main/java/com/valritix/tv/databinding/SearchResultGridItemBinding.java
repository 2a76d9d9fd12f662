/*
 * Binds one search-result grid cell to six settable variables: a video info object plus title,
 * visibility, score, rating and type values. Together they drive a poster image, text and
 * visibility on the cell's views. Each setter stores its value, ORs its own bit into dirtyFlags
 * and requests a rebind. executeBindings later snapshots and clears those bits under the object's
 * lock, then updates only the views whose inputs changed. invalidateAll sets bit 0x40, which every
 * input mask in executeBindings includes, so the first pass after construction writes all views.
 */
package com.valritix.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valritix.tv.R;

public class SearchResultGridItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null map means no view is looked up by resource id; all eight binding slots are filled
     * without entries here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    public final com.valritix.tv.widget.PercentTextView typeView;
    public final com.valritix.tv.widget.PercentTextView titleView;
    public final com.valritix.tv.widget.PercentTextView scoreView;
    public final com.valritix.tv.widget.PercentTextView ratingView;
    public final com.facebook.drawee.view.SimpleDraweeView posterView;
    public final com.valritix.tv.widget.PercentTextView nameView;
    public final com.valritix.tv.widget.PercentTextView yearView;
    private final com.valritix.tv.widget.FixedPercentRelativeLayout root;
    // variables
    private com.valritix.tv.data.model.DetailVideoInfoMd videoInfo;
    private String title;
    private Boolean visible;
    private String score;
    private String rating;
    private String type;

    public SearchResultGridItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots come back: index 0 is the root layout and indexes 1 to 7 are the poster and
        // six text views cast below. Each view's tag is cleared once it has been mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.typeView = (com.valritix.tv.widget.PercentTextView) bindings[2];
        this.typeView.setTag(null);
        this.titleView = (com.valritix.tv.widget.PercentTextView) bindings[5];
        this.titleView.setTag(null);
        this.scoreView = (com.valritix.tv.widget.PercentTextView) bindings[6];
        this.scoreView.setTag(null);
        this.ratingView = (com.valritix.tv.widget.PercentTextView) bindings[7];
        this.ratingView.setTag(null);
        this.posterView = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.posterView.setTag(null);
        this.root = (com.valritix.tv.widget.FixedPercentRelativeLayout) bindings[0];
        this.root.setTag("resultGridItem");
        this.nameView = (com.valritix.tv.widget.PercentTextView) bindings[3];
        this.nameView.setTag(null);
        this.yearView = (com.valritix.tv.widget.PercentTextView) bindings[4];
        this.yearView.setTag(null);
        // setRootTag links the root view to this binding, so DataBindingUtil.getBinding can later
        // return it from the view.
        setRootTag(root);
        // invalidateAll sets 0x40 and schedules executeBindings, so all views are written once
        // before any setter is called.
        invalidateAll();
    }
    /**
     * Bit layout: 0x1 videoInfo, 0x2 title, 0x4 visible, 0x8 score, 0x10 rating, 0x20 type, 0x40
     * full invalidate. Bits 0x80 to 0x400 are branch bits set only in executeBindings' local copy.
     * The initial -1 sets every bit until the constructor's invalidateAll narrows it to 0x40. All
     * access is guarded by synchronized(this).
     */
    private long dirtyFlags = -1;
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone matches every mask in
                // executeBindings, so earlier pending bits add nothing.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x40 after invalidateAll, means executeBindings has not yet
            // consumed a change.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static SearchResultGridItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SearchResultGridItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only because DataBindingUtil builds the binding class registered for this
        // particular layout.
        return (SearchResultGridItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.valritix.tv.R.layout.fragment_search_result_grid_item, root, attachToRoot, bindingComponent);
    }
    public static SearchResultGridItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root view whose tag equals this layout's tag string is accepted; any other tag,
        // including null, throws before a binding is built.
        if (!"layout/fragment_search_result_grid_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchResultGridItemBinding(bindingComponent, view);
    }
    /**
     * Every setter follows the same order: store the field, OR its bit under the lock, notify
     * observers with the property id that setVariable also routes, then request a rebind. Setting
     * the same value again still marks it dirty.
     */
    public void setVideoInfo(com.valritix.tv.data.model.DetailVideoInfoMd videoInfo) {
        this.videoInfo = videoInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public com.valritix.tv.data.model.DetailVideoInfoMd getVideoInfo() {
        return videoInfo;
    }
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * A null Boolean is allowed; executeBindings unboxes it with safeUnbox, which yields false and
     * therefore INVISIBLE.
     */
    public void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setScore(String score) {
        this.score = score;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setRating(String rating) {
        this.rating = rating;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setType(String type) {
        this.type = type;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Generic entry keyed by the same ids the setters pass to notifyPropertyChanged. A value
        // of the wrong type fails with ClassCastException, and an unknown id returns false without
        // changing anything.
        switch(variableId) {
            case 23 :
                setVideoInfo((com.valritix.tv.data.model.DetailVideoInfoMd) variable);
                return true;
            case 8 :
                setTitle((String) variable);
                return true;
            case 6 :
                setVisible((Boolean) variable);
                return true;
            case 9 :
                setScore((String) variable);
                return true;
            case 10 :
                setRating((String) variable);
                return true;
            case 39 :
                setType((String) variable);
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
        // Snapshot and clear under the lock, so a setter called during the rest of this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variable values
        com.valritix.tv.data.model.DetailVideoInfoMd videoInfo = this.videoInfo;
        String title = this.title;
        Boolean visible = this.visible;
        String score = this.score;
        String rating = this.rating;
        String type = this.type;
        // videoInfo.year
        String videoInfoYear = null;
        // videoInfo.poster
        String videoInfoPic = null;
        // videoInfo.name
        String videoInfoName = null;
        // visible
        boolean visibleUnboxed = false;
        // type == null ? @string/search_video_type_unknown : type
        String typeViewAndroidStringSearch_video_type_unknown = null;
        // type == null
        boolean typeJavaLangObjectNull = false;
        // visible ? View.VISIBLE : View.INVISIBLE
        int typeViewVisibility = 0;


        // Mask 0x41 fires when videoInfo changed or on a full invalidate. With a null videoInfo
        // the three strings stay null and are passed as null to the poster and text views below.
        if ((dirtyFlags & 0x41L) != 0) {



                if (videoInfo != null) {
                    // read videoInfo.year
                    videoInfoYear = videoInfo.getYear();
                    // read videoInfo.poster
                    videoInfoPic = videoInfo.getPoster();
                    // read videoInfo.name
                    videoInfoName = videoInfo.getName();
                }
        }
        // Example: setVisible(true) sets 0x4 and this block yields View.VISIBLE; false or null
        // yields View.INVISIBLE, which keeps the type view's space in the cell, unlike GONE.
        if ((dirtyFlags & 0x44L) != 0) {



                // read visible
                visibleUnboxed = android.databinding.ViewDataBinding.safeUnbox(visible);
            // Records the branch taken in the local flags only (0x100 visible, 0x80 not); the
            // field is not touched.
            if((dirtyFlags & 0x44L) != 0) {
                if(visibleUnboxed) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read visible ? View.VISIBLE : View.INVISIBLE
                typeViewVisibility = ((visibleUnboxed) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // A null type sets branch bit 0x400 and a non-null one sets 0x200, so exactly one of the
        // two blocks below fills the shared local. An empty type is not null, so it shows as empty
        // text rather than the fallback.
        if ((dirtyFlags & 0x60L) != 0) {



                // read type == null
                typeJavaLangObjectNull = (type) == (null);
            if((dirtyFlags & 0x60L) != 0) {
                if(typeJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {


                // read @string/search_video_type_unknown
                typeViewAndroidStringSearch_video_type_unknown = typeView.getResources().getString(R.string.search_video_type_unknown);
        }
        if ((dirtyFlags & 0x200L) != 0) {


                // read type
                typeViewAndroidStringSearch_video_type_unknown = type;
        }

        // Gated by 0x60 rather than the branch bits, so the label is written once per change of
        // type or per full invalidate.
        if ((dirtyFlags & 0x60L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.typeView, typeViewAndroidStringSearch_video_type_unknown);
        }
        if ((dirtyFlags & 0x44L) != 0) {

                this.typeView.setVisibility(typeViewVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0) {

                // Title, score and rating go straight to their views with no null fallback; each
                // has its own bit, so changing one leaves the others untouched.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x48L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.scoreView, score);
        }
        if ((dirtyFlags & 0x50L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.ratingView, rating);
        }
        if ((dirtyFlags & 0x41L) != 0) {

                // Poster, name and year share the 0x41 gate because all three come from videoInfo;
                // the poster string is handed to setImageURI unchanged.
                this.posterView.setImageURI(videoInfoPic);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, videoInfoName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.yearView, videoInfoYear);
        }
    }
}
