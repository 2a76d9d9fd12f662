package com.valritix.tv.widgetlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class TvChooseHorizontalScrollView extends HorizontalScrollView {

    private int fadingEdge = 0;

    public TvChooseHorizontalScrollView(Context context) {
        this(context, null);
    }

    public TvChooseHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvChooseHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, com.valritix.tv.widgetlib.R.styleable.TvHorizontalScrollView);
        fadingEdge = a.getInt(com.valritix.tv.widgetlib.R.styleable.TvHorizontalScrollView_fadingEdge, 0);
        a.recycle();
    }

    /**
     * Compute the amount to scroll in the X direction in order to get
     * a rectangle completely on the screen (or, if wider than the screen,
     * at least the first screen size chunk of it).
     * <p/>
     * <p>The scroll range is the bounding box of all children.</p>
     *
     * @param rect The rect wrt the child's coordinates.
     * @return The scroll delta in the X direction.
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        if (getChildCount() == 0) {
            return 0;
        }

        int rst = 0;

        int width = getWidth();
        int screenLeft = getScrollX();
        int screenRight = screenLeft + width;

        if (rect.left > 0) {
            screenLeft += fadingEdge;
        }
        if (rect.right < getChildAt(0).getWidth()) {
            screenRight -= fadingEdge;
        }

        if (rect.right > screenRight) {
            if (rect.left > screenRight) {
                rst += (width + rect.left - screenRight);
            } else {
                rst += (width - (screenRight - rect.left));
            }

            rst = Math.min(rst, getChildAt(0).getRight() - screenRight);
        } else if (rect.left < screenLeft) {
            if (rect.right > screenLeft) {
                rst -= (width - (rect.right - screenLeft));
            } else {
                rst -= (width + (screenLeft - rect.right));
            }

            rst = Math.max(rst, -getScrollX());
        }

        return rst;
    }
}
