/*
 * Gives each RecyclerView item fixed, screen-scaled spacing on its left, right and bottom.
 */
package com.valritix.tv.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valritix.tv.widgetlib.util.ScreenScaler;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int bottomSpacing;
    private final int sideSpacing;

    /**
     * Raw values pass through ScreenScaler once here, so the offsets are not rescaled on each
     * layout pass.
     */
    public SpacingItemDecoration(Context context, int bottomSpacing, int sideSpacing) {
        this.bottomSpacing = ScreenScaler.getInstance().scaleHeight(context, bottomSpacing);
        this.sideSpacing = ScreenScaler.getInstance().scaleWidth(context, sideSpacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // There is no top offset, and neighbours end up two sideSpacing widths apart because each
        // item adds sideSpacing on both sides.
        outRect.set(sideSpacing, 0, sideSpacing, bottomSpacing);
    }
}
