/*
 * Vertical ScrollView whose single child is a container of sections. When focus moves, it aligns
 * the section holding the focused rectangle with the top of the viewport, inset by a margin read
 * from the fadingEdgeH attribute (default 100). getChildRect finds that section and reports its
 * index to the OnPositionChangeListener, and computeScrollDeltaToGetChildRectOnScreen turns the
 * section's top into a scroll delta. After inflation a blank, non-focusable spacer is appended
 * below the last section so that section can also reach the top.
 */
package com.valritix.tv.widgetlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class HomeVerticalScrollView extends ScrollView {
    /**
     * Margin in pixels kept clear at the top and bottom when testing whether the focused rectangle
     * is visible; it is read with getInt, so the XML value is a plain integer.
     */
    private int fadingEdgeLength;
    private OnPositionChangeListener positionListener;

    public HomeVerticalScrollView(Context context) {
        super(context, null, 0);
    }

    public HomeVerticalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeVerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, com.valritix.tv.widgetlib.R.styleable.HomeVerticalScrollView);
        fadingEdgeLength = a.getInt(com.valritix.tv.widgetlib.R.styleable.HomeVerticalScrollView_fadingEdgeH, 100);
        a.recycle();
    }

    /**
     * Returns the bounds of the first section that fully contains rect and notifies the listener
     * with that section's index. If no section contains it, returns an all-zero Rect and notifies
     * no one.
     */
    private Rect getChildRect(Rect rect) {
        Rect childRect = new Rect();

        ViewGroup mViewGroup = (ViewGroup) getChildAt(0);
        if (mViewGroup != null) {
            int childNum = mViewGroup.getChildCount();
            for (int i = 0; i < childNum; i++) {
                View child = mViewGroup.getChildAt(i);
                if (rect.left >= child.getLeft() && rect.top >= child.getTop()
                        && rect.right <= child.getRight() && rect.bottom <= child.getBottom()) {
                    childRect.left = child.getLeft();
                    childRect.right = child.getRight();
                    childRect.top = child.getTop();
                    childRect.bottom = child.getBottom();

                    if (positionListener != null) {
                        positionListener.onPositionChange(i);
                    }
                    return childRect;
                }
            }
        }
        return childRect;
    }

    /**
     * Scrolls so the section at position sits at the top edge; a position with no child leaves the
     * scroll unchanged.
     */
    public void smoothScrollToChild(int position) {
        ViewGroup mViewGroup = (ViewGroup) getChildAt(0);
        if (mViewGroup != null) {
            View view = mViewGroup.getChildAt(position);
            if (view != null) {
                smoothScrollTo(0, view.getTop());
            }
        }
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        if (getChildCount() == 0) {
            return 0;
        }

        int rst = 0;

        int height = getHeight();
        int screenTop = getScrollY();
        int screenBottom = screenTop + height;

        // The top edge is inset unless rect starts at the very top of the content, and the bottom
        // edge is inset unless rect reaches the content's end, so the first and last items can
        // touch the viewport edges.
        if (rect.top > 0) {
            screenTop += fadingEdgeLength;
        }
        if (rect.bottom < getChildAt(0).getHeight()) {
            screenBottom -= fadingEdgeLength;
        }

        Rect childRect = getChildRect(rect);
        // Rect lies below the inset area: scroll down until the section's top meets the inset top,
        // capped at the content's bottom. Example: scrollY 0, height 1080, margin 100, section top
        // 1200 gives 1200-100 = 1100, limited by contentBottom-980.
        if (rect.bottom > screenBottom && rect.top > screenTop) {
            if (rect.height() > height) {
                rst += (childRect.top - screenTop);
            } else {
                rst += (childRect.top - screenTop);
            }
            rst = Math.min(rst, getChildAt(0).getBottom() - screenBottom);
        } else if (rect.top < screenTop && rect.bottom < screenBottom) {
            if (rect.height() > height) {
                rst -= (screenBottom - childRect.bottom);
            } else {
                rst -= (screenTop - childRect.top);
            }

            rst = Math.max(rst, -getScrollY());
        } else {
            rst += (childRect.top - screenTop);
        }

        return rst;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The single child must be a ViewGroup; if the container is empty, getChildAt(-1) returns
        // null and no spacer is added.
        final ViewGroup container = (ViewGroup) getChildAt(0);
        final View lastChild = container.getChildAt(container.getChildCount() - 1);
        if (lastChild != null) {
            ViewTreeObserver observer = lastChild.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Waits until the last section has a real height, then removes the listener so
                    // the spacer is added only once.
                    if (lastChild.getHeight() > 0) {
                        // removeGlobalOnLayoutListener is the pre-API-16 name of the same call.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            lastChild.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            lastChild.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        View view = new View(getContext());
                        view.setFocusable(false);
                        view.setFocusableInTouchMode(false);
                        // The spacer height is the viewport height minus the last section's
                        // height, so scrolling that section to the top fills the rest of the
                        // screen.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                getHeight() - lastChild.getHeight());
                        container.addView(view, layoutParams);
                    }
                }
            });
        }
    }

    public void setOnPositionChangeListener(OnPositionChangeListener positionListener) {
        this.positionListener = positionListener;
    }

    public interface OnPositionChangeListener {
        void onPositionChange(int position);
    }
}
