/*
 * Shows a category name as a section title. setCategory stores the record, sets bit 1 and requests
 * a rebind, and executeBindings copies the record's category name into the title view. Nothing
 * else from the record reaches this layout.
 */
package com.valritix.tv.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valritix.tv.data.model.HomeCategoryItemMd;

public class HomeCategoryDetailTitleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView title;
    private final LinearLayout container;

    private HomeCategoryItemMd category;
    private long mDirtyFlags = -1L;

    public HomeCategoryDetailTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root LinearLayout at 0 and the title at 1, and both tags are cleared
        // after mapping.
        Object[] varBindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) varBindings[0];
        this.container.setTag(null);
        this.title = (TextView) varBindings[1];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is handled, cast to HomeCategoryItemMd, and other ids return false so the
        // caller learns the variable is unused here.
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
        // Copying and zeroing the flags under the lock lets a setter running during the pass queue
        // another rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        HomeCategoryItemMd category = this.category;
        // Mask 3 (category bit 1 or invalidate-all bit 2) gates both steps, and a null category
        // gives a null name, which clears the title text.
        if ((dirtyFlags & 3L) != 0) {
            if (category != null) {
                categoryName = category.getCategoryName();
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, categoryName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    public static HomeCategoryDetailTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_home_category_detail_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeCategoryDetailTitleBinding(bindingComponent, view);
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
     * Sets only bit 2, which mask 3 covers, so the next pass rewrites the title from the current
     * category.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
