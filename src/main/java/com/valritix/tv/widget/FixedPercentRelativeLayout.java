/*
 * Keeps a fixed aspect ratio: when ratio is positive, onMeasure replaces one side's size with the
 * other side times ratio before the percent layout measures its children.
 */
package com.valritix.tv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;

import com.valritix.tv.R;

public class FixedPercentRelativeLayout extends PercentRelativeLayout {

    /**
     * Read from XML. The default of true makes height follow width, and a ratio of 0 (the default)
     * turns the feature off.
     */
    private boolean useWidth = true;
    private float ratio;

    public FixedPercentRelativeLayout(Context context) {
        this(context, null);
    }

    public FixedPercentRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedPercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedPercentRelativeLayout);
        useWidth = a.getBoolean(R.styleable.FixedPercentRelativeLayout_useWidth, true);
        ratio = a.getFloat(R.styleable.FixedPercentRelativeLayout_ratio, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);

            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);

            // derive one side from the other using the fixed ratio
            if (useWidth) {
                // Example: a width of 1000 with ratio 0.5625 gives a height of 562, because the
                // cast truncates 562.5. The incoming mode is kept, so under AT_MOST the derived
                // size is only an upper bound.
                heightSize = (int) (widthSize * ratio);
            } else {
                widthSize = (int) (heightSize * ratio);
            }
            super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, widthMode), MeasureSpec.makeMeasureSpec(heightSize, heightMode));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
