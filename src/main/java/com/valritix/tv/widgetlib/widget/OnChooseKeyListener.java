/*
 * Callbacks for the four D-pad directions, each returning true when it handled that key, plus the
 * view to focus when none did.
 */
package com.valritix.tv.widgetlib.widget;

import android.view.View;

/**
 * 按键处理接口：返回true表示该方向的按键已处理
 */
public interface OnChooseKeyListener {
    boolean onUpKey(View view);

    boolean onDownKey(View view);

    boolean onLeftKey(View view);

    boolean onRightKey(View view);

    /**
     * 按键未处理时获得焦点的View，可为null
     */
    View getDefaultFocusView();
}
