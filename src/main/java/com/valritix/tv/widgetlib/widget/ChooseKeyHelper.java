/*
 * Builds the scaleX and scaleY animators that enlarge an item, or the view its tag names, to 1.18
 * when it gains focus and bring it back to 1.0 when it loses focus; the caller plays them.
 */
package com.valritix.tv.widgetlib.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.valritix.tv.widgetlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 焦点切换时的放大、还原动画
 */
public class ChooseKeyHelper {
    /**
     * 获得焦点时的放大比例
     */
    private static final float FOCUS_SCALE = 1.18f;

    /**
     * item 通过 R.id.tag_focus_scale_view 指定要缩放的View，未指定时缩放item本身
     */
    public List<Animator> getFocusAnimators(View view, boolean hasFocus) {
        View scaleView = view;
        Object tag = view.getTag(R.id.tag_focus_scale_view);
        if (tag instanceof View) {
            scaleView = (View) tag;
        }
        // Each animator gets one value, so it runs from the view's current scale. A loss of focus
        // that cuts a gain short shrinks from wherever the gain had got to, for example 1.09,
        // rather than jumping back to 1.18 first.
        float scale = hasFocus ? FOCUS_SCALE : 1.0f;
        List<Animator> animators = new ArrayList<>();
        animators.add(ObjectAnimator.ofFloat(scaleView, "scaleX", scale));
        animators.add(ObjectAnimator.ofFloat(scaleView, "scaleY", scale));
        return animators;
    }
}
