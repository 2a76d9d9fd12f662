/*
 * LinearLayout that draws its focused child last so the child paints over its neighbours; the
 * attribute constructor also scales XML padding through ScreenScaler. Key dispatch and each
 * drawing pass set currentPosition to the focused child's index, and getChildDrawingOrder swaps
 * that index with the last drawing slot.
 */
package com.valritix.tv.widgetlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import com.valritix.tv.widgetlib.util.ScreenScaler;

/**
 * 对layout绘制顺序进行控制，使焦点Item最后绘制。
 */
public class TvLinearLayout extends LinearLayout {
    private int currentPosition = 0;

    public TvLinearLayout(Context context) {
        super(context);
        setChildrenDrawingOrderEnabled(true);
    }

    public TvLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
        ScreenScaler.getInstance().scalePaddingFromAttrs(this, attrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int pos = indexOfChild(findFocus());
        if (pos >= 0 && pos < getChildCount()) {
            setCurrentPosition(pos);
            postInvalidate();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int pos = indexOfChild(getFocusedChild());
        if (pos >= 0 && pos < childCount) {
            setCurrentPosition(pos);
        }

        // Example: with 4 children and focus on child 1, slot 3 draws child 1 and slot 1 draws
        // child 3; a currentPosition of childCount or more causes no swap.
        if (i == childCount - 1 && currentPosition < childCount) {
            i = currentPosition;
        } else if (i == currentPosition) {
            i = childCount - 1;
        }

        return i;
    }

    /**
     * 设置当前最后绘制的Item位置
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
