/*
 * Lays out children like a LinearLayout while letting each child's XML carry percentage sizes.
 * generateLayoutParams gives every inflated child params that hold its parsed percent info.
 * onMeasure has the helper turn that info into pixel sizes before measuring, and onLayout puts the
 * original XML values back afterwards so the next pass starts from them.
 */
package com.valritix.tv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.percent.PercentLayoutHelper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.valritix.tv.widgetlib.widget.TvLinearLayout;

/**
 * LinearLayout that applies the percentage parameters parsed from the xml to its children.
 */
public class PercentLinearLayout extends TvLinearLayout {

    /**
     * The helper keeps each child's original sizes between the adjust step in onMeasure and the
     * restore step in onLayout.
     */
    private PercentLayoutHelper percentHelper = new PercentLayoutHelper(this);

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public PercentLinearLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new PercentLinearLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        percentHelper.restoreOriginalParams();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Percent values are resolved against the sizes in these measure specs before the real
        // measure uses them.
        percentHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A second measure runs only when the helper reports that some child was measured too
        // small, after it has changed that child's params.
        if (percentHelper.handleMeasuredStateTooSmall()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public static class PercentLinearLayoutParams
            extends LinearLayout.LayoutParams implements PercentLayoutHelper.PercentLayoutParams {
        private PercentLayoutHelper.PercentLayoutInfo percentInfo;

        public PercentLinearLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Percent attributes are parsed once, when the params are inflated.
            percentInfo = PercentLayoutHelper.getPercentLayoutInfo(c, attrs);
        }

        @Override
        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return percentInfo;
        }

        @Override
        protected void setBaseAttributes(TypedArray a,
                                         int widthAttr,
                                         int heightAttr) {
            // Handing the width and height to the helper means a child that sets only percentages
            // need not give layout_width or layout_height.
            PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
        }
    }
}
