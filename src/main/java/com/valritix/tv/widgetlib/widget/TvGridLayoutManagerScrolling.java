/*
 * GridLayoutManager that, when the default focus search fails, moves focus by adapter position: ±1
 * across a row or column and ±spanCount along the scroll axis, as computed by
 * computeDirectionOffset. onFocusSearchFailed first asks GridLayoutManager for a candidate. Only
 * when one exists does it replace that candidate with the view at the computed position.
 */
package com.valritix.tv.widgetlib.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class TvGridLayoutManagerScrolling extends GridLayoutManager {

    public TvGridLayoutManagerScrolling(Context context, int spanCount) {
        super(context, spanCount);
    }

    public TvGridLayoutManagerScrolling(Context context, int spanCount, int orientation,
                                        boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public TvGridLayoutManagerScrolling(Context context, AttributeSet attrs, int defStyleAttr,
                                        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Checks whether moving by the offset leaves the span range.
     *
     * @param pos    the adapter position of the view.
     * @param offset offset to make on position.
     * @return whether the target is out of range.
     */
    private boolean isOutOfRange(int pos, int offset) {
        boolean isOutOfRange = false;
        final int total = getSpanCount();

        // A one-step move is checked within its row: pos % total is the column, so with 4 spans
        // pos 7 is column 3, and +1 gives 4, which is out of range.
        if (Math.abs(offset) == 1) {
            offset = pos % total + offset;
            if (offset < 0 || offset >= total) {
                //the boundary.
                isOutOfRange = true;
            }
        } else {
            // A span-sized step is checked against the item count: with 10 items, pos 8 and offset
            // +4 give 12, which is out of range.
            if (pos + offset < 0 || pos + offset >= getItemCount()) {
                isOutOfRange = true;
            }
        }

        return isOutOfRange;
    }

    /**
     * Compute which direction to focus move on.
     */
    protected int computeDirectionOffset(int focusDirection) {
        // Only the four arrow directions map to an offset; any other direction leaves 0, which
        // keeps the current position.
        final int spanCount = getSpanCount();
        int offset = 0;

        switch (getOrientation()) {
            // Vertical grid: a row holds spanCount items, so down and up jump a whole row while
            // left and right move one item.
            case GridLayoutManager.VERTICAL:
                switch (focusDirection) {
                    case View.FOCUS_DOWN:
                        offset = spanCount;
                        break;
                    case View.FOCUS_UP:
                        offset = -spanCount;
                        break;
                    case View.FOCUS_RIGHT:
                        offset = 1;
                        break;
                    case View.FOCUS_LEFT:
                        offset = -1;
                        break;
                }
                break;

            // Horizontal grid: a column holds spanCount items, so the axes swap compared with the
            // vertical case.
            case GridLayoutManager.HORIZONTAL:
                switch (focusDirection) {
                    case View.FOCUS_DOWN:
                        offset = 1;
                        break;
                    case View.FOCUS_UP:
                        offset = -1;
                        break;
                    case View.FOCUS_RIGHT:
                        offset = spanCount;
                        break;
                    case View.FOCUS_LEFT:
                        offset = -spanCount;
                        break;
                }
                break;
        }

        return offset;
    }

    /**
     * Example: vertical grid with 3 spans, pos 4 and FOCUS_DOWN give 4+3 = 7.
     */
    protected int computeTargetPosition(int pos, int direction) {
        int offset = computeDirectionOffset(direction);

        if (isOutOfRange(pos, offset)) {
        }

        return pos + offset;
    }

    @Override
    public View onFocusSearchFailed(View focused, int focusDirection, RecyclerView.Recycler recycler,
                                    RecyclerView.State state) {
        View nextFocus = super.onFocusSearchFailed(focused, focusDirection, recycler, state);

        // A null from the superclass means no candidate exists, and null is returned unchanged.
        if (nextFocus == null) {
            return null;
        } else {
            // focused is the item view that held focus, so getPosition gives its adapter position.
            int curPos = getPosition(focused);
            int nextPos = computeTargetPosition(curPos, focusDirection);

            // findViewByPosition returns only attached children, so a target that is not laid out
            // yields null.
            return findViewByPosition(nextPos);
        }
    }

}
