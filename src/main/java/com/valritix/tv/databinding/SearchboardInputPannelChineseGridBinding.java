package com.valritix.tv.databinding;

import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.valritix.tv.search.SearchBoard;

public class SearchboardInputPannelChineseGridBinding extends android.a.o {

    private static final android.a.o.b_2 includes = null;

    private static final SparseIntArray viewsWithIds = null;
    private SearchBoard handler;
    private final PercentRelativeLayout root;

    private long dirtyFlags = -1;
    public SearchboardInputPannelChineseGridBinding(android.a.d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 1, includes, viewsWithIds);
        this.root = ((PercentRelativeLayout) bindings[0]);
        this.root.setTag(null);
        a(root);
        // rebind dirty flags
        markAllDirty();
    }
    public static SearchboardInputPannelChineseGridBinding bind(View view, android.a.d_2 bindingComponent) {
        if (!"layout/searchboard_input_pannel_chinese_grid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+ view.getTag());
        }
        return new SearchboardInputPannelChineseGridBinding(bindingComponent, view);
    }
    public void setHandler(SearchBoard handler) {
        this.handler = handler;
    }
    @Override
    public boolean a(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 41:
                setHandler((SearchBoard) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
        }
    @Override
    protected void c() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean d() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    public void markAllDirty() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        f();
}
}
