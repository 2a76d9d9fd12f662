/*
 * Shows a history-screen category tile. The category record supplies the name for the title and a
 * type string that ViewBindings.setCategoryIcon turns into the cover image. setCategory stores the
 * record, marks bit 1 and requests a rebind, and executeBindings then reads the record and updates
 * both views together.
 */
package com.valritix.tv.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.percent.PercentFrameLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.valritix.tv.data.model.HomeCategoryItemMd;
import com.valritix.tv.util.ViewBindings;
import com.valritix.tv.widget.PercentImageView;
import com.valritix.tv.widget.PercentTextView;

public class HistoryCategoryItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final PercentImageView cover;
    public final PercentTextView title;
    private final PercentFrameLayout container;

    private HomeCategoryItemMd category;
    private long mDirtyFlags = -1L;

    public HistoryCategoryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root container at 0, the cover at 1 and the title at 2, and each tag is
        // cleared after mapping.
        Object[] varBindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cover = (PercentImageView) varBindings[1];
        this.cover.setTag(null);
        this.container = (PercentFrameLayout) varBindings[0];
        this.container.setTag(null);
        this.title = (PercentTextView) varBindings[2];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted and cast to HomeCategoryItemMd, so a value of another
        // type throws ClassCastException, and any other id returns false.
        switch (variableId) {
            case 1: {
                setCategory((HomeCategoryItemMd) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String categoryName = null;
        String categoryType = null;
        // Taking and resetting the flags under the lock means a setCategory call made during the
        // pass schedules a fresh rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        HomeCategoryItemMd category = this.category;
        // Mask 3 is the category bit 1 plus the invalidate-all bit 2. With a null category both
        // strings stay null, so the title is cleared and setCategoryIcon receives null.
        if ((dirtyFlags & 3L) != 0) {
            if (category != null) {
                categoryName = category.getCategoryName();
                categoryType = category.getType();
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            ViewBindings.setCategoryIcon(this.cover, categoryType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, categoryName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    public static HistoryCategoryItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_history_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HistoryCategoryItemBinding(bindingComponent, view);
    }

    public void setCategory(HomeCategoryItemMd category) {
        this.category = category;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Sets only bit 2 and drops any pending bit 1, which does no harm because mask 3 includes bit
     * 2 and the pass reads the current category anyway.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
