/*
 * RecyclerView for TV focus navigation that draws the focused item last, hands focus exits to an
 * OnChooseKeyListener, and scrolls as focus moves. focusSearch does most of the work. When the
 * next view is not one of its children, the listener can consume the key or supply a default focus
 * view. When it is a child, the mode set through setScrollState picks the scroll: IDLE jumps a
 * page, DRAGGING scrolls by one item height, and any other value, including the default -1, leaves
 * scrolling to RecyclerView. Page boundaries are multiples of pagerSize, and page changes go to
 * OnPageChangeListener.
 */
package com.valritix.tv.widgetlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

public class TvRecyclerView extends RecyclerView {
    private static final String TAG = TvRecyclerView.class.getName();
    /**
     * Child index, not adapter position, that is swapped into the last drawing slot.
     */
    private int currentPosition = 0;//当前绘制焦点的顺序
    private OnChooseKeyListener chooseKeyListener;  //按键处理接口
    private int pagerSize = 10;  //每页多少个数据
    /**
     * Used as a mode switch that reuses RecyclerView's scroll-state constants, not as the live
     * scroll state; -1 matches neither mode.
     */
    private int scrollState = -1; //滚动到的状态
    private OnPageChangeListener pageChangeListener; //分页滚动改变监听

    public TvRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TvRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);     //focus优先考虑本身Item

        setHasFixedSize(true);
        // The view itself draws nothing; children still draw through dispatchDraw.
        setWillNotDraw(true);
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            Log.e(TAG, "TvRecyclerView dispatchDraw error:" + e);
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int pos = indexOfChild(findFocus());
        if (pos >= 0 && pos < getChildCount()) {
            setCurrentPosition(pos);
            postInvalidate();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View view = super.focusSearch(focused, direction);
        // indexOfChild gives -1 for null or for a view outside this list, meaning focus would
        // leave the list.
        if (indexOfChild(view) < 0) {
            //如果找不到则是分页最后一个，itemView不能处理，由外层处理
            if (chooseKeyListener != null) {
                // When the listener returns true, returning null keeps focus where it is.
                if (direction == View.FOCUS_UP) {                   //向上按键
                    if (chooseKeyListener.onUpKey(this)) {
                        return null;
                    }
                } else if (direction == View.FOCUS_DOWN) {          //向下按键
                    if (chooseKeyListener.onDownKey(this)) {
                        return null;
                    }
                } else if (direction == View.FOCUS_LEFT) {            //向左按键
                    if (chooseKeyListener.onLeftKey(this)) {
                        return null;
                    }
                } else {                                         //向右按键
                    if (chooseKeyListener.onRightKey(this)) {
                        return null;
                    }
                }
                // If no listener call consumed the key, focus goes to the listener's default view
                // when there is one, else to the superclass result.
                if (chooseKeyListener.getDefaultFocusView() != null) {
                    return chooseKeyListener.getDefaultFocusView();
                }
            }
        } else {
            //处理滑动逻辑
            int oldViewPosition = getLayoutManager().getPosition(focused);
            int newViewPosition = getLayoutManager().getPosition(view);
            // Equal positions count as an upward move.
            boolean isDown = (newViewPosition > oldViewPosition);
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                //分页滚动
                if (isDown) { //down
                    // Example with pagerSize 10: moving down onto 20, the first item of page 2,
                    // scrolls until 29 is visible and reports page 2.
                    if (newViewPosition % pagerSize == 0) {
                        //如果焦点移动是按了下键，并且是新的页面焦点
                        smoothScrollToPosition(newViewPosition + pagerSize - 1);
                        if (pageChangeListener != null) {
                            pageChangeListener.onPageChange(newViewPosition / pagerSize);
                        }
                    }
                } else {    //up
                    // Moving up onto 19, the last item of page 1, scrolls until 10 is visible and
                    // reports page 1.
                    if (newViewPosition % pagerSize == pagerSize - 1) {
                        //如果焦点移动是按了上键，并且是前一页页面焦点
                        smoothScrollToPosition(newViewPosition - pagerSize + 1);
                        if (pageChangeListener != null) {
                            pageChangeListener.onPageChange(newViewPosition / pagerSize);
                        }
                    }
                }
            } else if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                //逐屏滚动
                if (isDown) { //down
                    // Scrolls vertically by the newly focused item's height, in the direction of
                    // the position change.
                    smoothScrollBy(0, view.getHeight());
                } else {    //up
                    smoothScrollBy(0, -view.getHeight());
                }
            }
            return view;
        }
        return view;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int pos = indexOfChild(getFocusedChild());
        if (pos >= 0 && pos < childCount) {
            setCurrentPosition(pos);
        }

        // Same swap as in TvLinearLayout: the focused child takes the last slot, and the child
        // from that slot takes the focused child's place.
        if (i == childCount - 1 && currentPosition < childCount) {
            i = currentPosition;
        } else if (i == currentPosition) {
            i = childCount - 1;
        }

        return i;
    }

    /**
     * 设置当前最后绘制的Item位置
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * 设置按键监听，用于处理上下左右按键逻辑
     */
    public void setOnChooseKeyListenerListener(OnChooseKeyListener listener) {
        this.chooseKeyListener = listener;
    }

    /**
     * 设置分页滚动改变监听
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * 设置一页的数据量
     */
    public void setOnePagerSize(int pagerSize) {
        // The page length used by the modulo and division in focusSearch; the default is 10.
        this.pagerSize = pagerSize;
    }

    /**
     * 设置滚动状态<br/>
     * RecyclerView.SCROLL_STATE_IDLE 分页滚动 {@link android.support.v7.widget.RecyclerView#SCROLL_STATE_IDLE}}<br/>
     * RecyclerView.SCROLL_STATE_DRAGGING 逐屏滚动{{@link android.support.v7.widget.RecyclerView#SCROLL_STATE_DRAGGING}}<br/>
     * 其他值 默认原RecyclerView模式<br/>
     */
    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }
}
