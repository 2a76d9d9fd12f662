/*
 * Binds the intro panel of the video detail screen to a DetailVideoInfoMd. The description goes
 * straight into descriptionText, and the sub-category, director and starring names are each
 * formatted into a labeled string resource. When a name is null or empty, its label is formatted
 * with the topic_detail_info_empty string instead. setInfo marks bit 0x1 and requests a rebind.
 * executeBindings snapshots the mask and recomputes and writes all four texts whenever the info
 * bit or the full-rebind bit 0x2 is set.
 */
package com.valritix.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class VideoDetailIntroBinding extends android.databinding.ViewDataBinding  {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    
    /**
     * Only the scroll view is found by id; it takes slot 5, after the five tagged views.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    
    static {
        viewIdMap.put(com.valritix.tv.R.id.video_detail_info_scroll, 5);
    }
    // views
    public final android.widget.LinearLayout infoContainer;
    private final com.valritix.tv.widget.PercentTextView directorText;
    private final com.valritix.tv.widget.PercentTextView starringText;
    private final com.valritix.tv.widget.PercentTextView typeText;
    public final android.widget.ScrollView infoScroll;
    public final com.valritix.tv.widget.PercentTextView descriptionText;
    // variables
    private com.valritix.tv.data.model.DetailVideoInfoMd info;
    // dirty bits: 0x1 info, 0x2 full rebind; higher bits pick the empty/non-empty text branches
    private long dirtyFlags = -1;

    public VideoDetailIntroBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are six slots; the tagged views, including the root container, have their tags
        // cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewIdMap);
        this.infoContainer = (android.widget.LinearLayout) bindings[0];
        this.infoContainer.setTag(null);
        this.directorText = (com.valritix.tv.widget.PercentTextView) bindings[1];
        this.directorText.setTag(null);
        this.starringText = (com.valritix.tv.widget.PercentTextView) bindings[2];
        this.starringText.setTag(null);
        this.typeText = (com.valritix.tv.widget.PercentTextView) bindings[3];
        this.typeText.setTag(null);
        this.infoScroll = (android.widget.ScrollView) bindings[5];
        this.descriptionText = (com.valritix.tv.widget.PercentTextView) bindings[4];
        this.descriptionText.setTag(null);
        setRootTag(root);
        // The full-rebind bit makes the first pass fill all four texts, with empty-value labels
        // until setInfo is called.
        invalidateAll();
    }
    public static VideoDetailIntroBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root carries this layout's tag.
        if ("layout/fragment_video_detail_intro_0".equals(root.getTag())) {
            return new VideoDetailIntroBinding(bindingComponent, root);
        }
        throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    public void setInfo(com.valritix.tv.data.model.DetailVideoInfoMd info) {
        this.info = info;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 12 is the id that setVariable routes to setInfo.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 12 :
                setInfo((com.valritix.tv.data.model.DetailVideoInfoMd) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (it passes 0), so this always reports no
        // change.
        return false;
    }
    @Override
    protected void executeBindings() {
        // Snapshot and reset happen under the lock, so a setInfo during this pass schedules
        // another one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String description = null;
        java.lang.String infoSubCategoryName = null;
        java.lang.String infoDirectoryName = null;
        java.lang.String infoStarringName = null;
        boolean infoSubCategoryNameIsEmpty = false;
        boolean infoDirectoryNameIsEmpty = false;
        boolean infoStarringNameIsEmpty = false;
        java.lang.String videoDetailInfoTypeInfoSubCategoryNameEMPTYInfoSubCategoryName = null;
        java.lang.String videoDetailInfoDirectorInfoDirectoryNameEMPTYInfoDirectoryName = null;
        java.lang.String videoDetailInfoStarInfoStarringNameEMPTYInfoStarringName = null;
        com.valritix.tv.data.model.DetailVideoInfoMd info = this.info;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null info leaves all four values null. Each isEmpty check then reports true,
                // so all three labels fall back to the empty text.
                if (info != null) {
                    // read info.description
                    description = info.getDescription();
                    // read info.subCategoryName
                    infoSubCategoryName = info.getSubCategoryName();
                    // read info.directoryName
                    infoDirectoryName = info.getDirectoryName();
                    // read info.starringName
                    infoStarringName = info.getStarringName();
                }

                // read TextUtils.isEmpty(info.subCategoryName)
                infoSubCategoryNameIsEmpty = android.text.TextUtils.isEmpty(infoSubCategoryName);
                // read TextUtils.isEmpty(info.directoryName)
                infoDirectoryNameIsEmpty = android.text.TextUtils.isEmpty(infoDirectoryName);
                // read TextUtils.isEmpty(info.starringName)
                infoStarringNameIsEmpty = android.text.TextUtils.isEmpty(infoStarringName);
            // Each field sets one of two local bits: 0x4 or 0x8 for type, 0x40 or 0x80 for
            // director, and 0x10 or 0x20 for starring, with the lower bit of each pair meaning
            // non-empty. These bits live only in the local copy of the mask.
            if((dirtyFlags & 0x3L) != 0) {
                if(infoSubCategoryNameIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(infoDirectoryNameIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(infoStarringNameIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // Formats with the actual name only when it is non-empty. For example, a directoryName of
        // "A" sets 0x40, and the text becomes the video_detail_info_director format filled with
        // "A".
        if ((dirtyFlags & 0x40L) != 0) {
                videoDetailInfoDirectorInfoDirectoryNameEMPTYInfoDirectoryName = directorText.getResources().getString(com.valritix.tv.R.string.video_detail_info_director, infoDirectoryName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                videoDetailInfoTypeInfoSubCategoryNameEMPTYInfoSubCategoryName = typeText.getResources().getString(com.valritix.tv.R.string.video_detail_info_type, infoSubCategoryName);
        }
        if ((dirtyFlags & 0x10L) != 0) {
                videoDetailInfoStarInfoStarringNameEMPTYInfoStarringName = starringText.getResources().getString(com.valritix.tv.R.string.video_detail_info_star, infoStarringName);
        }

        // Fills each empty field's format with the shared empty string instead. The non-empty bit
        // was not set for that field, so nothing computed above is overwritten.
        if ((dirtyFlags & 0x3L) != 0) {
            // empty values fall back to @string/topic_detail_info_empty
            if (infoSubCategoryNameIsEmpty) {
                videoDetailInfoTypeInfoSubCategoryNameEMPTYInfoSubCategoryName = typeText.getResources()
                        .getString(com.valritix.tv.R.string.video_detail_info_type,
                        typeText.getResources().getString(com.valritix.tv.R.string.topic_detail_info_empty));
            }
            if (infoStarringNameIsEmpty) {
                videoDetailInfoStarInfoStarringNameEMPTYInfoStarringName = starringText.getResources()
                        .getString(com.valritix.tv.R.string.video_detail_info_star,
                        starringText.getResources().getString(com.valritix.tv.R.string.topic_detail_info_empty));
            }
            if (infoDirectoryNameIsEmpty) {
                videoDetailInfoDirectorInfoDirectoryNameEMPTYInfoDirectoryName = directorText.getResources()
                        .getString(com.valritix.tv.R.string.video_detail_info_director,
                        directorText.getResources().getString(com.valritix.tv.R.string.topic_detail_info_empty));
            }
        } else {
            // Without the info bit or the full-rebind bit nothing is written below, so these nulls
            // never reach the views.
            videoDetailInfoDirectorInfoDirectoryNameEMPTYInfoDirectoryName = null;
            videoDetailInfoStarInfoStarringNameEMPTYInfoStarringName = null;
            videoDetailInfoTypeInfoSubCategoryNameEMPTYInfoSubCategoryName = null;
        }

        // All four views are written together; description is passed unformatted, null included.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.directorText, videoDetailInfoDirectorInfoDirectoryNameEMPTYInfoDirectoryName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.starringText, videoDetailInfoStarInfoStarringNameEMPTYInfoStarringName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, videoDetailInfoTypeInfoSubCategoryNameEMPTYInfoSubCategoryName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, description);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while the info bit or the full-rebind bit is waiting for a pass.
            return dirtyFlags != 0;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the mask with the full-rebind bit, which alone makes every text recompute.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
