/*
 * Binds a live-video menu layout whose type list holds three included menu-item bindings. It fills
 * their titles and icons from resources, and fills the middle item's title from a selected-value
 * string. The constructor registers each included binding as a child, and onFieldChange routes a
 * change in a child to one of three dirty bits. executeBindings pushes this binding's values into
 * the children and then runs each child's own pending bindings. dirtyFlags is shared: setters,
 * child callbacks and invalidateAll set it under the object lock, and one locked read at the start
 * of executeBindings clears it.
 */
package com.valritix.tv.databinding;

import android.support.percent.PercentFrameLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.valritix.tv.R;
import com.valritix.tv.widget.PercentTextView;
import com.valritix.tv.widgetlib.widget.TvChooseLinearLayout;

public class LiveMenuBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
            new android.databinding.ViewDataBinding.IncludedLayouts(9);
    private static final android.util.SparseIntArray VIEW_ID_MAP;

    static {
        // The view in slot 1 includes item_video_play_menu three times, and those included
        // bindings take slots 2, 3 and 4.
        INCLUDES.setIncludes(1, new String[]{"item_video_play_menu", "item_video_play_menu", "item_video_play_menu"},
                new int[]{2, 3, 4}, new int[]{R.layout.item_video_play_menu, R.layout.item_video_play_menu, R.layout.item_video_play_menu});

        VIEW_ID_MAP = new android.util.SparseIntArray();
        // Views reached by id take slots 5 to 8, which gives 9 slots in all, the size given to
        // IncludedLayouts and mapBindings.
        VIEW_ID_MAP.put(R.id.video_menu_detail_group, 5);
        VIEW_ID_MAP.put(R.id.video_menu_detail_tips, 6);
        VIEW_ID_MAP.put(R.id.video_menu_detail, 7);
        VIEW_ID_MAP.put(R.id.video_menu_type_tips, 8);
    }

    public final ItemVideoPlayMenuBinding clarityMenu;
    public final TvChooseLinearLayout detailList;
    public final PercentFrameLayout detailGroup;
    public final PercentTextView detailTips;
    public final TvChooseLinearLayout typeList;
    public final PercentTextView typeTips;
    public final ItemVideoPlayMenuBinding selectionMenu;
    private final LinearLayout rootLayout;
    public final ItemVideoPlayMenuBinding ratioMenu;

    private String selectedValue;

    /**
     * Bits: 1 is the clarity child, 2 the selection child, 4 the ratio child, 8 the selected value
     * and 16 a full refresh. The constructor's invalidateAll replaces the initial -1 with 16.
     */
    private long dirtyFlags = -1;

    public LiveMenuBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of local observed fields, which onFieldChange numbers 0 to 2 for the
        // clarity, selection and ratio children.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_ID_MAP);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot order differs from field order: slot 2 is selectionMenu, slot 3 is clarityMenu and
        // slot 4 is ratioMenu, following the include order in the static block.
        this.clarityMenu = (ItemVideoPlayMenuBinding) bindings[3];
        setContainedBinding(this.clarityMenu);
        this.selectionMenu = (ItemVideoPlayMenuBinding) bindings[2];
        setContainedBinding(this.selectionMenu);
        this.ratioMenu = (ItemVideoPlayMenuBinding) bindings[4];
        setContainedBinding(this.ratioMenu);
        this.detailList = (TvChooseLinearLayout) bindings[7];
        this.detailGroup = (PercentFrameLayout) bindings[5];
        this.detailTips = (PercentTextView) bindings[6];
        this.typeList = (TvChooseLinearLayout) bindings[1];
        this.typeList.setTag(null);
        this.typeTips = (PercentTextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public static LiveMenuBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_live_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveMenuBinding(bindingComponent, view);
    }

    /**
     * Only field id 0 from the child is recorded; other ids return false. The bit set here is not
     * tested by any branch of executeBindings, which still calls executeBindingsOn for every child
     * on each pass.
     */
    private boolean onChangeClarityMenu(ItemVideoPlayMenuBinding ClarityMenu, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Same pattern as onChangeClarityMenu, recording bit 2 for the selection child.
     */
    private boolean onChangeSelectionMenu(ItemVideoPlayMenuBinding SelectionMenu, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Same pattern again, recording bit 4 for the ratio child.
     */
    private boolean onChangeRatioMenu(ItemVideoPlayMenuBinding RatioMenu, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 4;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Example: setSelectedValue("HD") gives flags 8. Since 8 & 0x10 is 0, the resource titles and
     * icons are not reloaded; since 8 & 0x18 is nonzero, selectionMenu.setTitle("HD") runs. A null
     * value is passed through as a null title.
     */
    public void setSelectedValue(String SelectedValue) {
        this.selectedValue = SelectedValue;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 18:
                setSelectedValue((String) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // localFieldId follows the child order fixed in the constructor; an unknown id falls
        // through to false.
        switch (localFieldId) {
            case 0:
                return onChangeClarityMenu((ItemVideoPlayMenuBinding) object, fieldId);
            case 1:
                return onChangeSelectionMenu((ItemVideoPlayMenuBinding) object, fieldId);
            case 2:
                return onChangeRatioMenu((ItemVideoPlayMenuBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String selectionMenuValue = null;
        java.lang.String selectedValue = this.selectedValue;
        java.lang.String clarityMenuTitleAndroidStringVideoLiveClarity = null;
        android.graphics.drawable.Drawable selectionMenuIconDrawableItemTransparent = null;
        java.lang.String ratioMenuTitleAndroidStringVideoLiveRatio = null;
        android.graphics.drawable.Drawable clarityMenuIconDrawableIcVideoPlaySource = null;
        android.graphics.drawable.Drawable ratioMenuIconDrawableIcVideoPlaySource = null;

        // Only bit 16 gates the resource reads, so titles and icons are loaded only after
        // invalidateAll. Clarity and ratio share the ic_video_play_source icon, while the
        // selection item uses item_transparent and takes its title from selectedValue instead.
        if ((dirtyFlags & 0x10L) != 0) {

                // read @string/video_live_clarity
                clarityMenuTitleAndroidStringVideoLiveClarity = getRoot().getResources().getString(R.string.video_live_clarity);
                // read com.valritix.tv.R.drawable.ic_video_play_source
                clarityMenuIconDrawableIcVideoPlaySource = getDrawableFromResource(getRoot(), R.drawable.ic_video_play_source);
                // read com.valritix.tv.R.drawable.item_transparent
                selectionMenuIconDrawableItemTransparent = getDrawableFromResource(getRoot(), R.drawable.item_transparent);
                // read @string/video_live_ratio
                ratioMenuTitleAndroidStringVideoLiveRatio = getRoot().getResources().getString(R.string.video_live_ratio);
                // read com.valritix.tv.R.drawable.ic_video_play_source
                ratioMenuIconDrawableIcVideoPlaySource = getDrawableFromResource(getRoot(), R.drawable.ic_video_play_source);
        }
        // 0x18 covers a new selected value (8) and a full refresh (16), so invalidateAll also
        // reapplies the current value.
        if ((dirtyFlags & 0x18L) != 0) {


                selectionMenuValue = selectedValue;
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.clarityMenu.setTitle(clarityMenuTitleAndroidStringVideoLiveClarity);
            this.clarityMenu.setIcon(clarityMenuIconDrawableIcVideoPlaySource);
            this.selectionMenu.setIcon(selectionMenuIconDrawableItemTransparent);
            this.ratioMenu.setTitle(ratioMenuTitleAndroidStringVideoLiveRatio);
            this.ratioMenu.setIcon(ratioMenuIconDrawableIcVideoPlaySource);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.selectionMenu.setTitle(selectionMenuValue);
        }
        // Children are executed on every pass, whatever bits were set, so the values set on them
        // above reach their views in this same pass.
        executeBindingsOn(this.selectionMenu);
        executeBindingsOn(this.clarityMenu);
        executeBindingsOn(this.ratioMenu);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes this binding report pending too, even when its own flags
        // are clear.
        if (selectionMenu.hasPendingBindings()) {
            return true;
        }
        if (clarityMenu.hasPendingBindings()) {
            return true;
        }
        if (ratioMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This sets 16 by assignment, then invalidates each child before requesting one rebind
            // for this binding.
            dirtyFlags = 16;
        }
        selectionMenu.invalidateAll();
        clarityMenu.invalidateAll();
        ratioMenu.invalidateAll();
        requestRebind();
    }
}
