/*
 * ViewPager whose left and right key handling only moves focus between views inside the pager and
 * never changes page, and whose swipe paging can be switched off. arrowScroll finds the next
 * focusable view with FocusFinder. It accepts that view only if its left edge, measured in the
 * pager's coordinates by computeOffsetRect, lies further in the pressed direction. setNoScroll
 * makes both touch handlers ignore events.
 */
package com.valritix.tv.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class NoScrollViewPager extends ViewPager {

    private final Rect tempRect = new Rect();
    private boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns true only when focus actually moved; up and down are never handled here, and no path
     * calls setCurrentItem.
     */
    @Override
    public boolean arrowScroll(int direction) {
        View view = findFocus();
        // Focus on the pager itself, or on a view that is not a descendant of it, counts as no
        // current focus, so the search starts from the pager.
        if (view == this) {
            view = null;
        } else if (view != null) {
            boolean isChildOfCurrent = false;
            ViewParent parent = view.getParent();

            while(true) {
                if (!(parent instanceof ViewGroup)) {
                    break;
                }

                if (parent == this) {
                    isChildOfCurrent = true;
                    break;
                }

                parent = parent.getParent();
            }

            if (!isChildOfCurrent) {
                StringBuilder builder = new StringBuilder();
                builder.append(view.getClass().getSimpleName());
                parent = view.getParent();

                while(parent instanceof ViewGroup) {
                    builder.append(" => ").append(parent.getClass().getSimpleName());
                    parent = parent.getParent();
                }

                view = null;
            }
        }

        View nextFocused = FocusFinder.getInstance().findNextFocus(this, view, direction);
        boolean handled = false;
        if(nextFocused != null && nextFocused != view) {
            if (direction == View.FOCUS_LEFT) {
                // Each left edge is copied into an int before the next call reuses tempRect, so
                // one shared Rect is enough.
                int nextLeft = computeOffsetRect(this.tempRect, nextFocused).left;
                int currentLeft = computeOffsetRect(this.tempRect, view).left;
                // A null current view accepts any candidate. Otherwise, e.g. focus at left 300
                // moves to a candidate at left 100 on FOCUS_LEFT, while a candidate at 500 is
                // refused and false is returned.
                if (view == null || nextLeft < currentLeft) {
                    handled = nextFocused.requestFocus();
                }
            } else if (direction == View.FOCUS_RIGHT) {
                int nextLeft = computeOffsetRect(this.tempRect, nextFocused).left;
                int currentLeft = computeOffsetRect(this.tempRect, view).left;
                if (view == null || nextLeft > currentLeft) {
                    handled = nextFocused.requestFocus();
                }
            }
        }

        if (handled) {
            // The click sound for the direction plays only when focus really moved.
            playSoundEffect(SoundEffectConstants.getContantForFocusDirection(direction));
        }

        return handled;
    }

        /**
         * With noScroll set, the pager neither intercepts nor consumes touches, so swiping cannot
         * turn the page, while children still receive the events.
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            /* This method JUST determines whether we want to intercept the motion.
             * If we return true, onTouchEvent will be called and we do the actual
             * scrolling there.
             */
            return noScroll ? false : super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return noScroll ? false : super.onTouchEvent(ev);
        }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);

    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    /**
     * Builds the view's bounds in the pager's coordinate space by adding each ancestor's offsets
     * up to, but not including, the pager. A null view gives an empty rect at 0. arrowScroll reads
     * only the left edge.
     */
    private Rect computeOffsetRect(Rect outRect, View view) {
        if (outRect == null) {
            outRect = new Rect();
        }
        if (view == null) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.left = view.getLeft();
            outRect.right = view.getRight();
            outRect.top = view.getTop();
            outRect.bottom = view.getBottom();
            for (ViewParent parent = view.getParent(); (parent instanceof ViewGroup) && parent != this; parent = parent.getParent()) {
                ViewGroup parentGroup = (ViewGroup) parent;
                outRect.left += parentGroup.getLeft();
                outRect.right += parentGroup.getRight();
                outRect.top += parentGroup.getTop();
                outRect.bottom += parentGroup.getBottom();
            }
        }
        return outRect;
    }
}
