/*
 * Grid RecyclerView for TV key navigation that can keep focus from leaving the list at its first
 * or last row, or its first or last column when horizontal. The constructor installs a private
 * GridLayoutManager subclass, and the public setters pass orientation, span count and the two edge
 * flags on to it. Each focus move is checked in onInterceptFocusSearch before the normal search
 * runs. At a blocked edge it hands back the focused view, so focus stays where it is.
 */
package com.valritix.tv.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class FocusGridRecyclerView extends RecyclerView {

    private final FocusGridLayoutManager layoutManager;
    public FocusGridRecyclerView(Context context) {
        this(context, null);
    }

    public FocusGridRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusGridRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Starts as a single-span vertical grid that is not reversed; setSpanCount and
        // setOrientation change this later.
        layoutManager = new FocusGridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
        setLayoutManager(layoutManager);

        setHasFixedSize(true);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        return super.focusSearch(focused, direction);
    }

    @Override
    public void removeViewAt(int index) {
        System.out.println("removeViewAt--->" +  getChildAt( index ).hasFocus());
        super.removeViewAt(index);
    }

    /**
     * True lets focus leave past the last row or column; with the default false it is held there.
     */
    public void setFocusOutEnd(boolean isFocusOutEnd) {
        layoutManager.setFocusOutEnd(isFocusOutEnd);
    }

    public void setFocusOutFront(boolean isFocusOutFront) {
        layoutManager.setFocusOutFront(isFocusOutFront);
    }

    public void setOrientation(int orientation) {
        layoutManager.setOrientation(orientation);
    }

    public void setSpanCount(final int spanCount) {
        layoutManager.setSpanCount(spanCount);
    }

    private static class FocusGridLayoutManager extends GridLayoutManager {
        /**
         * Both flags start false, so focus is held at both ends until a setter allows leaving.
         */
        private boolean focusOutEnd;
        private boolean focusOutFront;

        FocusGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        void setFocusOutEnd(boolean isFocusOutEnd) {
            focusOutEnd = isFocusOutEnd;
        }

        void setFocusOutFront(boolean isFocusOutFront) {
            focusOutFront = isFocusOutFront;
        }

        @Override
        public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
            return super.onFocusSearchFailed(focused, direction, recycler, state);
        }

        /**
         * Runs before the normal focus search. Returning the focused view ends the search with
         * focus unchanged; returning the super result lets the regular search go on. Positions
         * below spanCount count as the first row or column.
         */
        @Override
        public View onInterceptFocusSearch(View focused, int direction) {
            int position = getPosition(focused);
            int count = getItemCount();
            int spanCount = getSpanCount();
            int orientation = getOrientation();

            if (orientation == VERTICAL) {
                if (!focusOutFront && position < spanCount && direction == View.FOCUS_UP) {
                    return focused;
                }
                // Blocks when no item exists one span further on; e.g. with 10 items and 4 spans,
                // positions 6 to 9 are held on FOCUS_DOWN, since 6 + 4 = 10 is past the last index
                // 9.
                if (!focusOutEnd && (position + spanCount) > (count - 1) && direction == View.FOCUS_DOWN) {
                    return focused;
                }
            } else if (orientation == HORIZONTAL) {
                if (!focusOutFront && position < spanCount && direction == View.FOCUS_LEFT) {
                    return focused;
                }
                if (!focusOutEnd && (position + spanCount) > (count - 1) && direction == View.FOCUS_RIGHT) {
                    return focused;
                }
            } else {
                // Any orientation other than VERTICAL or HORIZONTAL fails on the first focus
                // search.
                throw new IllegalArgumentException("Layout orientation must be VERTICAL or HORIZONTAL");
            }

            return super.onInterceptFocusSearch(focused, direction);
        }
    }

}
