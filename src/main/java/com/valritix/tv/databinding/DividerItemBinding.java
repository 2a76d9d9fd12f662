package com.valritix.tv.databinding;

import android.a.d_2;
import android.a.o;
import android.util.SparseIntArray;
import android.view.View;

public class DividerItemBinding extends o {

    private static final o.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final View root;
    private long mDirtyFlags = -1L;

    public DividerItemBinding(d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object rawResult = a(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        Object[] arrayOfObject = (Object[]) rawResult;
        this.root = (View) arrayOfObject[0];
        this.root.setTag(null);
        a(root);
        invalidateAll();
    }

    @Override
    public boolean a(int variableId, Object variable) {
        boolean result = false;
        return result;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        return result;
    }

    @Override
    protected void c() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean d() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    public static DividerItemBinding bind(View view, d_2 bindingComponent) {
        if (!"layout/item_divider_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DividerItemBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        f();
    }
}
