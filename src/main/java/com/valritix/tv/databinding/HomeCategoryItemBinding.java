package com.valritix.tv.databinding;

import android.a.d_2;
import android.a.o;
import android.support.percent.PercentFrameLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.valritix.tv.data.model.HomeCategoryItemMd;
import com.valritix.tv.util.ViewBindings;
import com.valritix.tv.widget.PercentImageView;
import com.valritix.tv.widget.PercentTextView;

public class HomeCategoryItemBinding extends o {

    private static final o.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final PercentFrameLayout container;
    public final PercentImageView cover;
    public final PercentTextView title;

    private HomeCategoryItemMd category;
    private long mDirtyFlags = -1L;

    public HomeCategoryItemBinding(d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object rawResult = a(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        Object[] varBindings = (Object[]) rawResult;
        this.cover = (PercentImageView) varBindings[1];
        this.cover.setTag(null);
        this.container = (PercentFrameLayout) varBindings[0];
        this.container.setTag(null);
        this.title = (PercentTextView) varBindings[2];
        this.title.setTag(null);
        a(root);
        invalidateAll();
    }

    @Override
    public boolean a(int variableId, Object variable) {
        switch (variableId) {
            case 1: {
                setCategory((HomeCategoryItemMd) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        return result;
    }

    @Override
    protected void c() {
        long dirtyFlags;
        String categoryName = null;
        String categoryType = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        HomeCategoryItemMd category = this.category;
        if ((dirtyFlags & 3L) != 0) {
            if (category != null) {
                categoryName = category.getCategoryName();
                categoryType = category.getType();
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            ViewBindings.setCategoryIcon(this.cover, categoryType);
            android.a.a.b_2.a(this.title, categoryName);
        }
    }

    @Override
    public boolean d() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    public static HomeCategoryItemBinding bind(View view, d_2 bindingComponent) {
        if (!"layout/item_home_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeCategoryItemBinding(bindingComponent, view);
    }

    public void setCategory(HomeCategoryItemMd category) {
        this.category = category;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        a(1);
        super.f();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        f();
    }
}
