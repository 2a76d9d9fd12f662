/*
 * Scales pixel sizes and view padding from a 1920x1080 design canvas to the current display.
 * Horizontal values are multiplied by screenWidth/designWidth and vertical values by
 * screenHeight/designHeight, then truncated to int. A single lazily created instance keeps the
 * last computed factors in scaleX and scaleY. Every scaling method recomputes the factor it needs
 * from the display metrics before using it, so the methods can be called in any order.
 */
package com.valritix.tv.widgetlib.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class ScreenScaler {
    /**
     * 原屏幕基础高度
     */
    public static int designHeight = 1080;
    /**
     * 原屏幕基础宽度
     */
    public static int designWidth = 1920;

    /**
     * Created by the first getInstance call and never cleared afterwards.
     */
    private static ScreenScaler instance;

    /**
     * 宽缩放比例
     */
    private float scaleX = 1f;
    /**
     * 高缩放比例
     */
    private float scaleY = 1f;

    /**
     * Private, so instances come only from getInstance.
     */
    private ScreenScaler() {

    }

    /**
     * 获取当前设备的实际高度
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static ScreenScaler getInstance() {
        if (instance == null) {
            instance = new ScreenScaler();
        }
        return instance;
    }

    /**
     * 获取当前设备的实际宽度
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public int scaleWidth(Context context, int width) {
        // Example: on a 1280-wide screen scaleX is 1280/1920 ≈ 0.6667, so width 300 becomes 200;
        // the cast truncates, so 100 becomes 66, not 67.
        scaleX = getScreenWidth(context) / (float) designWidth;
        return (int) (width * scaleX);
    }

    /**
     * view的pading缩放
     */
    public void scalePadding(View view) {
        Context context = view.getContext();
        int screen_height = getScreenHeight(context);
        int screen_width = getScreenWidth(context);
        // The view's current padding is taken as design pixels, so each call multiplies whatever
        // padding the view has at that moment; a second call on the same view scales it again.
        scaleY = screen_height / (float) designHeight;
        scaleX = screen_width / (float) designWidth;
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        int paddingTop = view.getPaddingTop();
        int paddingBottom = view.getPaddingBottom();

        // Left and right use the width factor and top and bottom the height factor; on 1280x720
        // both are 2/3, so a 30 px top padding becomes 20.
        int paddingLeftResult = (int) (paddingLeft * scaleX);
        int paddingRightResult = (int) (paddingRight * scaleX);
        int paddingTopResult = (int) (paddingTop * scaleY);
        int paddingBottomResult = (int) (paddingBottom * scaleY);
        view.setPadding(paddingLeftResult, paddingTopResult, paddingRightResult, paddingBottomResult);
    }

    /**
     * layout的pading缩放
     */
    public void scalePaddingFromAttrs(View view, AttributeSet attrs) {
        Context context = view.getContext();
        int screen_height = getScreenHeight(context);
        int screen_width = getScreenWidth(context);
        scaleY = screen_height / (float) designHeight;
        scaleX = screen_width / (float) designWidth;

        //view属性获取id
        int[] viewLibButtonAttrs =
                ResourceLookup.getStyleableArray("View");
        // Reads padding from the XML attributes rather than from the view, so the result does not
        // depend on padding the superclass constructor already applied.
        TypedArray a = context.obtainStyledAttributes(attrs,
                viewLibButtonAttrs);

        int paddingLeft = a.getDimensionPixelSize(ResourceLookup.getStyleableId("View_paddingLeft"), 0);
        int paddingRight = a.getDimensionPixelSize(ResourceLookup.getStyleableId("View_paddingRight"), 0);
        int paddingTop = a.getDimensionPixelSize(ResourceLookup.getStyleableId("View_paddingTop"), 0);
        int paddingBottom = a.getDimensionPixelSize(ResourceLookup.getStyleableId("View_paddingBottom"), 0);
        // The default of -1 marks an absent shorthand padding attribute; when the attribute is
        // present it replaces all four per-side values.
        int padding = a.getDimensionPixelSize(ResourceLookup.getStyleableId("View_padding"), -1);
        a.recycle();

        int paddingLeftResult;
        int paddingRightResult;
        int paddingTopResult;
        int paddingBottomResult;
        if (padding == -1) {
            paddingLeftResult = (int) (paddingLeft * scaleX);
            paddingRightResult = (int) (paddingRight * scaleX);
            paddingTopResult = (int) (paddingTop * scaleY);
            paddingBottomResult = (int) (paddingBottom * scaleY);
        } else {
            paddingLeftResult = (int) (padding * scaleX);
            paddingRightResult = (int) (padding * scaleX);
            paddingTopResult = (int) (padding * scaleY);
            paddingBottomResult = (int) (padding * scaleY);

        }
        view.setPadding(paddingLeftResult, paddingTopResult, paddingRightResult, paddingBottomResult);
    }

    /**
     * Vertical counterpart of scaleWidth: on a 720-high screen the factor is 720/1080, so height
     * 90 becomes 60.
     */
    public int scaleHeight(Context context, int height) {
        int screen_height = getScreenHeight(context);
        scaleY = screen_height / (float) designHeight;
        return (int) (height * scaleY);
    }
}
