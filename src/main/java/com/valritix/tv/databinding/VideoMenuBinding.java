/*
 * Binds the video menu layout, which embeds two copies of the item_video_play_menu layout as
 * sourceMenu and ratioMenu inside typeMenu. It has no variables of its own. On a full rebind it
 * gives each embedded menu a fixed title and icon from resources, then runs each embedded
 * binding's pending work in the same pass. The embedded bindings are registered as two observed
 * fields, so changes they report mark this binding dirty. Invalidation and pending checks also
 * reach down into them.
 */
package com.valritix.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class VideoMenuBinding extends android.databinding.ViewDataBinding  {
    
    /**
     * There are seven slots in all. setIncludes places the two included layouts inside slot 1
     * (typeMenu) at slots 2 and 3, and viewIdMap puts the id-located views at slots 4 to 6.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
    
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    
    static {
        includes.setIncludes(1, 
            new String[] {"item_video_play_menu", "item_video_play_menu"},
            new int[] {2, 3},
            new int[] {com.valritix.tv.R.layout.item_video_play_menu, com.valritix.tv.R.layout.item_video_play_menu});
        viewIdMap.put(com.valritix.tv.R.id.video_menu_detail_tips, 4);
        viewIdMap.put(com.valritix.tv.R.id.video_menu_detail, 5);
        viewIdMap.put(com.valritix.tv.R.id.video_menu_type_tips, 6);
    }
    // views
    private final android.widget.LinearLayout root;
    public final ItemVideoPlayMenuBinding ratioMenu;
    public final ItemVideoPlayMenuBinding sourceMenu;
    public final com.valritix.tv.widgetlib.widget.TvChooseLinearLayout detailMenu;
    public final com.valritix.tv.widget.PercentTextView detailText;
    public final com.valritix.tv.widgetlib.widget.TvChooseLinearLayout typeMenu;
    public final com.valritix.tv.widget.PercentTextView typeText;
    // variables
    // dirty bits: 0x1 and 0x2 included menus changed, 0x4 full rebind
    private long dirtyFlags = -1;

    public VideoMenuBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 reserves the two local field ids handled in onFieldChange: 0 for ratioMenu and 1
        // for sourceMenu.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIdMap);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.ratioMenu = (ItemVideoPlayMenuBinding) bindings[3];
        // Registers the included binding as contained in this one; the same is done for sourceMenu
        // next.
        setContainedBinding(this.ratioMenu);
        this.sourceMenu = (ItemVideoPlayMenuBinding) bindings[2];
        setContainedBinding(this.sourceMenu);
        this.detailMenu = (com.valritix.tv.widgetlib.widget.TvChooseLinearLayout) bindings[5];
        this.detailText = (com.valritix.tv.widget.PercentTextView) bindings[4];
        this.typeMenu = (com.valritix.tv.widgetlib.widget.TvChooseLinearLayout) bindings[1];
        this.typeMenu.setTag(null);
        this.typeText = (com.valritix.tv.widget.PercentTextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }
    public static VideoMenuBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root carries this layout's tag.
        if ("layout/fragment_video_menu_0".equals(root.getTag())) {
            return new VideoMenuBinding(bindingComponent, root);
        }
        throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }
    /**
     * Only field id 0 from the included binding sets bit 0x1 and reports a change; any other id is
     * ignored and returns false.
     */
    private boolean onRatioMenuChanged(ItemVideoPlayMenuBinding RatioMenu, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onSourceMenuChanged(ItemVideoPlayMenuBinding SourceMenu, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field id, 0 to the ratio menu and 1 to the source menu; other ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onRatioMenuChanged((ItemVideoPlayMenuBinding) object, fieldId);
            case 1 :
                return onSourceMenuChanged((ItemVideoPlayMenuBinding) object, fieldId);
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Titles and icons are constant resources, so they are set only on a full rebind (bit
        // 0x4). Both menus receive the same source icon.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ratioMenu.setTitle(getRoot().getResources().getString(com.valritix.tv.R.string.video_menu_ratio));
            this.ratioMenu.setIcon(getDrawableFromResource(getRoot(), com.valritix.tv.R.drawable.ic_video_play_source));
            this.sourceMenu.setTitle(getRoot().getResources().getString(com.valritix.tv.R.string.video_menu_source));
            this.sourceMenu.setIcon(getDrawableFromResource(getRoot(), com.valritix.tv.R.drawable.ic_video_play_source));
        }
        // run pending bindings of the included menus
        executeBindingsOn(sourceMenu);
        // Both executeBindingsOn calls come after the title and icon setters, so on a full rebind
        // the children bind the new values in this pass instead of a later one.
        executeBindingsOn(ratioMenu);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes this binding pending too, even when its own mask is
        // zero.
        if (sourceMenu.hasPendingBindings()) {
            return true;
        }
        if (ratioMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        // The children are invalidated as well, so their next pass also rebinds every one of their
        // views.
        sourceMenu.invalidateAll();
        ratioMenu.invalidateAll();
        requestRebind();
    }
}
