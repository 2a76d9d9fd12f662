/*
 * Grid layout manager that sizes its RecyclerView from the first item: the width is the width
 * spec's size and the height is the first child's measured height times the span count.
 */
package com.valritix.tv.widgetlib.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AutoGridLayoutManager extends GridLayoutManager {

    //记录测量好的宽和高
    private int measuredWidth = 0, measuredHeight = 0;

    public AutoGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public AutoGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Measures only until a positive height is found, then reports the cached size on every
        // later pass; for example, a 120 px item with 3 spans gives 360. With no items it reports
        // 0x0.
        if (measuredHeight <= 0 && state.getItemCount() > 0) {
            View view = recycler.getViewForPosition(0);
            if (view != null) {
                measureChild(view, widthSpec, heightSpec);
                measuredWidth = View.MeasureSpec.getSize(widthSpec);
                measuredHeight = view.getMeasuredHeight() * getSpanCount();
            }
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
