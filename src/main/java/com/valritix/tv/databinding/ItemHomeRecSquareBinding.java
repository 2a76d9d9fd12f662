/*
 * Binds a RecItemMd and a HistoryMd to a square home item. The item drives the cover image, the
 * cover frame background and the title. The history drives the container's visibility, the
 * subtitle tips and the progress bar. Each setter sets its own dirty bit (0x1 item, 0x2 history)
 * and requests a rebind. executeBindings reads and clears the bits under the lock and updates only
 * the view group whose mask meets a set bit, while invalidateAll's 0x4 bit reaches both groups.
 */
package com.valritix.tv.databinding;

import android.view.View;

import com.valritix.tv.data.model.HistoryMd;
import com.valritix.tv.data.model.RecItemMd;

public class ItemHomeRecSquareBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are mapped by id, so mapBindings finds all seven views by binding tag, and each has
     * its tag cleared in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageView cover;
    public final android.widget.LinearLayout container;
    private final android.support.percent.PercentFrameLayout badgeFrame;
    private final android.support.percent.PercentFrameLayout coverFrame;
    private final com.valritix.tv.widget.PercentTextView title;
    private final com.valritix.tv.widget.PercentTextView subtitle;
    private final android.widget.ProgressBar progress;
    // variables
    private HistoryMd mHistory;
    private RecItemMd mRecItem;

    public ItemHomeRecSquareBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot order is 0 badgeFrame, 1 coverFrame, 2 cover, 3 title, 4 container, 5 subtitle, 6
        // progress.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cover = (android.widget.ImageView) bindings[2];
        this.cover.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[4];
        this.container.setTag(null);
        this.badgeFrame = (android.support.percent.PercentFrameLayout) bindings[0];
        this.badgeFrame.setTag(null);
        this.coverFrame = (android.support.percent.PercentFrameLayout) bindings[1];
        this.coverFrame.setTag(null);
        this.title = (com.valritix.tv.widget.PercentTextView) bindings[3];
        this.title.setTag(null);
        this.subtitle = (com.valritix.tv.widget.PercentTextView) bindings[5];
        this.subtitle.setTag(null);
        this.progress = (android.widget.ProgressBar) bindings[6];
        this.progress.setTag(null);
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recItemName = null;
        java.lang.String recItemPic = null;
        com.valritix.tv.data.model.RecItemMd recItemMd = mRecItem;
        boolean historyJavaLangObjectNull = false;
        com.valritix.tv.data.model.HistoryMd history = mHistory;
        int historyJavaLangObjectNullViewGONEViewVISIBLE = 0;

        // Mask 0x5 is the item bit plus the invalidate bit. With a null item, name and pic stay
        // null and the title text is cleared.
        if ((dirtyFlags & 0x5L) != 0L) {
            if (recItemMd != null) {
                // read recItem.name
                recItemName = recItemMd.getName();
                // read recItem.pic
                recItemPic = recItemMd.getPic();
            }
        }
        // Mask 0x6 is the history bit plus the invalidate bit. A null history gives View.GONE: for
        // example, setHistory(null) hides the container while the cover and title keep the item's
        // values.
        if ((dirtyFlags & 0x6L) != 0L) {

                // read history == null
                historyJavaLangObjectNull = (history) == (null);
            if ((dirtyFlags & 0x6L) != 0L) {
                if (historyJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read history == null ? View.GONE : View.VISIBLE
                historyJavaLangObjectNullViewGONEViewVISIBLE = ((history) == (null)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // Only the item-driven views are touched here, so a setHistory call on its own leaves the
        // cover, cover frame and title as they were.
        if ((dirtyFlags & 0x5L) != 0L) {
            com.valritix.tv.util.ViewBindings.bindRecBackgroundId(this.cover, recItemPic);
            com.valritix.tv.util.ViewBindings.setRecItemBackground(this.coverFrame, recItemMd);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, recItemName);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            this.container.setVisibility(historyJavaLangObjectNullViewGONEViewVISIBLE);
            // The history helpers are called even when history is null, right after the container
            // is hidden.
            com.valritix.tv.util.ViewBindings.setHistoryTips(this.subtitle, history);
            com.valritix.tv.util.ViewBindings.setHistoryProgress(this.progress, history);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public void invalidateAll() {
        synchronized(this) {
                // Any pending bits are overwritten with 0x4, which both the 0x5 and 0x6 masks
                // include, so the next pass rebinds every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 21 goes to setHistory and id 30 to setRecItem. Any other id returns false, and a
        // value of the wrong type fails the cast.
        if (21 == variableId) {
            setHistory((com.valritix.tv.data.model.HistoryMd) variable);
        }
        else if (30 == variableId) {
            setRecItem((RecItemMd) variable);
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

    public void setHistory(com.valritix.tv.data.model.HistoryMd History) {
        this.mHistory = History;
        synchronized(this) {
            // Bit 0x2 selects only the history group in executeBindings. The field itself is
            // written before the lock is taken.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setRecItem(RecItemMd RecItem) {
        this.mRecItem = RecItem;
        synchronized(this) {
            // Bit 0x1 selects only the item group (mask 0x5) in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public static ItemHomeRecSquareBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's tag is accepted. Any other tag, including null,
        // raises a RuntimeException that includes the tag.
        if ("layout/item_home_rec_square_0".equals(view.getTag())) {
            return new ItemHomeRecSquareBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
