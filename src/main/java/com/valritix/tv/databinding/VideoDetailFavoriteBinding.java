/*
 * Binds the favorite panel of the video detail screen to a single String, title, which is shown in
 * tipsText. setTitle stores the title, sets bit 0x1 under a lock, notifies listeners and requests
 * a rebind. executeBindings then writes the text when that bit or the full-rebind bit 0x2 is set.
 */
package com.valritix.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class VideoDetailFavoriteBinding extends android.databinding.ViewDataBinding  {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    
    /**
     * Slots 2 to 4 are for views found by id; they follow the tagged container and tipsText in
     * slots 0 and 1.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    
    static {
        viewIdMap.put(com.valritix.tv.R.id.info_content, 2);
        viewIdMap.put(com.valritix.tv.R.id.all_favorite_btn, 3);
        viewIdMap.put(com.valritix.tv.R.id.favorite_tips, 4);
    }
    // views
    public final com.valritix.tv.widget.PercentTextView allFavoriteButton;
    public final com.valritix.tv.widget.PercentTextView favoriteTips;
    public final android.widget.LinearLayout infoContent;
    private final android.widget.FrameLayout favoriteContainer;
    private final com.valritix.tv.widget.PercentTextView tipsText;
    // variables
    // dirty bits: 0x1 title, 0x2 full rebind
    private long dirtyFlags = -1;
    private String title;

    public VideoDetailFavoriteBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are five slots; the two tagged views have their tags cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIdMap);
        this.allFavoriteButton = (com.valritix.tv.widget.PercentTextView) bindings[3];
        this.favoriteTips = (com.valritix.tv.widget.PercentTextView) bindings[4];
        this.infoContent = (android.widget.LinearLayout) bindings[2];
        this.favoriteContainer = (android.widget.FrameLayout) bindings[0];
        this.favoriteContainer.setTag(null);
        this.tipsText = (com.valritix.tv.widget.PercentTextView) bindings[1];
        this.tipsText.setTag(null);
        setRootTag(root);
        // The full-rebind bit makes the first pass write tipsText, as null until setTitle is
        // called.
        invalidateAll();
    }
    public static VideoDetailFavoriteBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root carries this layout's tag.
        if ("layout/fragment_video_detail_favorite_0".equals(root.getTag())) {
            return new VideoDetailFavoriteBinding(bindingComponent, root);
        }
        throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies with id 18, the only id that setVariable accepts.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false and leaves the title untouched.
        switch(variableId) {
            case 18 :
                setTitle((String) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing the mask under the lock means a setTitle that races with this pass sets a
            // fresh bit for the next pass.
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.title;

        // 0x3 is the title bit plus full rebind. A null title is passed through to setText.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tipsText, title);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
