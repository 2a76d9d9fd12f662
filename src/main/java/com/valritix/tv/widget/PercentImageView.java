/*
 * Scales an ImageView's measured size by how the screen compares with a design size. The
 * constructors that take attributes read the design width and height from XML. setDefaultPercent
 * turns them into separate width and height ratios against the screen, and onMeasure multiplies
 * the normally measured size by those ratios.
 */
package com.valritix.tv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valritix.tv.R;
import com.valritix.tv.widgetlib.util.ScreenScaler;

/**
 * ImageView whose measured size is scaled by the ratio of the screen size to the design size.
 */
public class PercentImageView extends ImageView {
    private        int    designWidth  = ScreenScaler.designWidth;//设计图宽度
    private        int    designHeight = ScreenScaler.designHeight;//设计图高度
    private        float  widthScale   = 1.0f;
    private        float  heightScale  = 1.0f;
    
    /**
     * A view made in code reads no attributes and never computes ratios, so both stay 1.0 and
     * measuring is unchanged.
     */
    public PercentImageView(Context context) {
        super(context);
    }
    
    public PercentImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        setDefaultPercent(context);
    }
    
    public PercentImageView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        setDefaultPercent(context);
    }
    
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PercentImageView);
        designWidth = a.getInt(R.styleable.PercentImageView_designWidth, designWidth);
        designHeight = a.getInt(R.styleable.PercentImageView_imageDesignHeight, designHeight);
        a.recycle();
    }
    
    private void setDefaultPercent(Context context) {
        float sw = ScreenScaler.getScreenWidth(context);
        float sh = ScreenScaler.getScreenHeight(context);
        // Float division: a 1920-pixel-wide screen with a design width of 1280 gives a width ratio
        // of 1.5.
        widthScale = sw / designWidth;
        heightScale = sh / designHeight;
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int realWidth  = getMeasuredWidth();
        int realHeight = getMeasuredHeight();
        // The parent's result is kept and only rescaled, truncated to int: a 100 by 61 measure
        // with both ratios at 1.5 becomes 150 by 91.
        setMeasuredDimension((int) (realWidth * widthScale), (int) (realHeight * heightScale));
    }
}
