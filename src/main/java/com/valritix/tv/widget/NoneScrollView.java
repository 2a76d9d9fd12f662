/*
 * A ScrollView that ignores arrow and page keys, so key presses never scroll it, while touch and
 * code-driven scrolling still work.
 */
package com.valritix.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ScrollView;

public class NoneScrollView extends ScrollView {


    public NoneScrollView(Context context) {
        super(context);
    }

    public NoneScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoneScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning false reports every key as unhandled, leaving it to other views.
     */
    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return false;
    }


}
