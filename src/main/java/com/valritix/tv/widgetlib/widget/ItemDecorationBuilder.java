/*
 * Draws a border drawable around the focused item of each attached RecyclerView and scales items
 * as focus moves between them. attachTo registers one FocusDecoration per list, as both item
 * decoration and window focus listener. On each focus change it plays the old item's shrink and
 * the new item's growth together for 150 ms, redrawing the list on every frame. onDrawOver then
 * places the border around the item's current scaled area. The border drawable is loaded lazily by
 * getBackground and shared by every attached list.
 */
package com.valritix.tv.widgetlib.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.valritix.tv.widgetlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 焦点框：在获得焦点的item上绘制边框并放大item，边框跟随焦点移动。
 * item 通过 R.id.tag_focus_move_view 指定边框包围的View，未指定时包围item本身。
 */
public class ItemDecorationBuilder<T extends RecyclerView> {
    private final Context context;
    private int backgroundRes;
    /**
     * Both ids start at 0, so nothing is loaded until a non-zero resource is set.
     */
    private int loadedRes;
    private Drawable background;
    private ChooseKeyHelper helper;
    /**
     * One decoration per list makes a second attachTo a no-op and lets detachFrom find the
     * listener it must remove.
     */
    private final Map<T, FocusDecoration> decorations = new HashMap<>();

    public ItemDecorationBuilder(Context context) {
        this.context = context;
    }

    /**
     * 设置边框背景，绘制时才加载，可以在 build() 和 attachTo() 之后调用
     */
    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        // Only lists already attached need redrawing; each loads the new border in its next
        // onDrawOver.
        for (T recyclerView : decorations.keySet()) {
            recyclerView.invalidate();
        }
    }

    public ChooseKeyHelper build() {
        // Created once, so the decorations and outside callers share the same helper.
        if (helper == null) {
            helper = new ChooseKeyHelper();
        }
        return helper;
    }

    public void attachTo(T recyclerView) {
        if (decorations.containsKey(recyclerView)) {
            return;
        }
        FocusDecoration decoration = new FocusDecoration(recyclerView);
        decorations.put(recyclerView, decoration);
        recyclerView.addItemDecoration(decoration);
        // The view tree observer reports focus changes anywhere in the window, not only inside
        // this list, so onGlobalFocusChanged has to filter them.
        recyclerView.getViewTreeObserver().addOnGlobalFocusChangeListener(decoration);
    }

    public void detachFrom(T recyclerView) {
        FocusDecoration decoration = decorations.remove(recyclerView);
        // Detaching a list that was never attached does nothing.
        if (decoration != null) {
            recyclerView.removeItemDecoration(decoration);
            recyclerView.getViewTreeObserver().removeOnGlobalFocusChangeListener(decoration);
        }
    }

    private Drawable getBackground() {
        if (backgroundRes != loadedRes) {
            // Loaded only when the id differs from the last one loaded, so every draw after the
            // first reuses the drawable. A zero id gives null, and onDrawOver then draws no
            // border.
            background = backgroundRes != 0 ? ContextCompat.getDrawable(context, backgroundRes) : null;
            loadedRes = backgroundRes;
        }
        return background;
    }

    private class FocusDecoration extends RecyclerView.ItemDecoration
            implements ViewTreeObserver.OnGlobalFocusChangeListener {
        private final T recyclerView;
        private final Rect padding = new Rect();
        private final RectF bounds = new RectF();

        FocusDecoration(T recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            // findContainingItemView gives null for a view outside this list. Focus moving within
            // one item, or between two views outside the list, yields equal items and returns here
            // without animating.
            View oldItem = oldFocus != null ? recyclerView.findContainingItemView(oldFocus) : null;
            View newItem = newFocus != null ? recyclerView.findContainingItemView(newFocus) : null;
            if (oldItem == newItem) {
                return;
            }
            List<Animator> animators = new ArrayList<>();
            if (oldItem != null) {
                animators.addAll(build().getFocusAnimators(oldItem, false));
            }
            if (newItem != null) {
                animators.addAll(build().getFocusAnimators(newItem, true));
            }
            // ObjectAnimator is a ValueAnimator, so the cast holds for the helper's animators.
            // Each frame redraws the list so the border grows and shrinks along with the item.
            for (Animator animator : animators) {
                ((ValueAnimator) animator).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        recyclerView.invalidate();
                    }
                });
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animators);
            set.setDuration(150).start();
            // Redrawing at once moves the border to the new item before the first animation frame
            // arrives.
            recyclerView.invalidate();
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            // The focused child is the item view holding the focus; with none, or no border
            // drawable, nothing is drawn.
            View item = parent.getFocusedChild();
            Drawable border = getBackground();
            if (item == null || border == null) {
                return;
            }
            View moveView = item;
            Object tag = item.getTag(R.id.tag_focus_move_view);
            if (tag instanceof View) {
                moveView = (View) tag;
            }
            // The area starts in moveView's own coordinates and is then lifted level by level into
            // the list's.
            bounds.set(0, 0, moveView.getWidth(), moveView.getHeight());
            mapToParent(moveView, parent, bounds);
            // The drawable's padding widens the border outward. For example, a 100x50 area at
            // (20,30) with padding 10 on each side gives bounds (10,20)-(130,90).
            border.getPadding(padding);
            border.setBounds(Math.round(bounds.left) - padding.left, Math.round(bounds.top) - padding.top,
                    Math.round(bounds.right) + padding.right, Math.round(bounds.bottom) + padding.bottom);
            border.draw(c);
        }

        /**
         * 把View的区域换算到RecyclerView的坐标中，包括各级的缩放和平移
         */
        private void mapToParent(View view, RecyclerView parent, RectF rect) {
            View current = view;
            // Each level applies its own matrix (scale and translation about its pivot), then its
            // position in its parent. A 100-wide view scaled 1.18 about its centre maps 0..100 to
            // -9..109; at left 200 that becomes 191..309.
            while (current != parent) {
                current.getMatrix().mapRect(rect);
                rect.offset(current.getLeft(), current.getTop());
                ViewParent viewParent = current.getParent();
                // A parent that is not a View ends the walk, leaving the area mapped only up to
                // that level.
                if (!(viewParent instanceof View)) {
                    return;
                }
                current = (View) viewParent;
                // The list's own scroll is not subtracted, because its children's positions and
                // the decoration's canvas both use its content coordinates.
                if (current != parent) {
                    rect.offset(-current.getScrollX(), -current.getScrollY());
                }
            }
        }
    }
}
