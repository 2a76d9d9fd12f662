/*
 * RecyclerView that tries to keep focus inside the list when a focused item view is removed, by
 * moving focus to another child first.
 */
package com.valritix.tv.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        return super.focusSearch(focused, direction);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * When the detached child is, or directly holds, the focused view, focus goes to another child
     * first. In a grid the child counted from the end is spanCount - layoutPosition % spanCount;
     * e.g. 4 spans and position 5 give 4 - 1 = 3, the third child from the end. Other layout
     * managers use 1, the last child.
     */
    @Override
    protected void removeDetachedView(View child, boolean animate) {
        View focused = findFocus();
        if (child == focused || ( child instanceof ViewGroup && ((ViewGroup) child).getFocusedChild() == focused)) {
            LayoutManager layoutManager = getLayoutManager();
            int position = 1;
            if (layoutManager instanceof GridLayoutManager) {
                final int spanCount =  ((GridLayoutManager) layoutManager).getSpanCount();
                position =  spanCount - getChildLayoutPosition(child) % spanCount;
            }

            View next = layoutManager.getChildAt(layoutManager.getChildCount() - position);
            if (next != null) { // fewer children than that column needs
                next.requestFocus();
            }
        }

        super.removeDetachedView(child, animate);
    }

    @Override
    public void removeViewAt(int index) {
        // Moves focus onto the list itself before a focused child goes away.
        if (getChildAt( index ).hasFocus()) {
            requestFocus();
        }

        super.removeViewAt(index);
    }
}
