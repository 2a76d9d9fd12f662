/*
 * EditText whose text size is scaled by screen width over a design width, so one size value gives
 * proportionally sized text on every screen. Both setTextSize overloads pass into the two-argument
 * one, which multiplies by the scale and truncates to an int.
 */
package com.valritix.tv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.valritix.tv.R;
import com.valritix.tv.widgetlib.util.ScreenScaler;

public class PercentEditText extends AppCompatEditText {

    private int designWidth = ScreenScaler.designWidth;
    private float percentScale = 1;

    public PercentEditText(Context context) {
        super(context);
        setDefaultPercent(context);
        setTextSize(getTextSize());
    }

    /**
     * readPercentAttrs must run before setDefaultPercent so an XML designWidth feeds the scale.
     * setTextSize(getTextSize()) then rescales the size already applied from XML, read back in
     * pixels.
     */
    public PercentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readPercentAttrs(context, attrs);
        setDefaultPercent(context);
        setTextSize(getTextSize());
        ScreenScaler.getInstance().scalePaddingFromAttrs(this, attrs);
    }

    public PercentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readPercentAttrs(context, attrs);
        setDefaultPercent(context);
        setTextSize(getTextSize());
        ScreenScaler.getInstance().scalePaddingFromAttrs(this, attrs);
    }

    private void readPercentAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PercentTextView);
        designWidth = ta.getInt(R.styleable.PercentTextView_designWidth, designWidth);
        ta.recycle();
    }

    private void setDefaultPercent(Context context) {
        int width = ScreenScaler.getScreenWidth(context);
        // E.g. a 1280-pixel-wide screen with designWidth 1920 gives about 0.667, so 30px text
        // becomes 20px.
        percentScale = (float)width / designWidth;
    }


    @Override
    public void setTextSize(float size) {
        // A bare size is taken as pixels, not sp as in TextView.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        // Only the size is scaled; the unit passes through, so sp or dp values are scaled as well.
        super.setTextSize(unit, (int) (size * percentScale));
    }

}
