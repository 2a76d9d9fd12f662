/*
 * Runs a callback once a view has been laid out. If the view is already laid out with no layout
 * pending, the callback is posted to the view's queue. Otherwise it waits for the next global
 * layout pass.
 */
package com.valritix.tv.widget;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 等View布局完成（进场动画结束）后再执行回调，如请求焦点、读取宽高
 */
public class FocusHelper {

    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    public static void doOnAnimationEnd(final View view, final AnimationEndListener listener) {
        // Both conditions are needed: a view that was laid out once but has a new layout request
        // must still wait.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested()) {
            // 已经布局完成，下一帧执行
            view.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAnimationEnd();
                }
            });
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before calling back, so the callback runs once and
                // not on every later layout pass.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listener.onAnimationEnd();
            }
        });
    }
}
