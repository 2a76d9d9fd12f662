/*
 * LinearLayout that keeps one child marked selected and moves that mark with D-pad keys along its
 * own orientation: left or up selects the previous child, right or down the next. setItemSelected
 * applies the mark, updates mSelectView and fires OnItemSelectedListener. At either end the key is
 * consumed so focus cannot leave along that axis; when the mark does move, the key still goes to
 * normal dispatch so focus can follow. Keys across the orientation go first to OnChooseKeyListener
 * and otherwise to normal dispatch. Every child gets this layout as its click listener, rebound
 * whenever a child is added, and clicks report the child's index to OnItemClickListener.
 */
package com.valritix.tv.widgetlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

public class TvChooseLinearLayout extends LinearLayout implements View.OnClickListener {

    private static final String TAG = TvChooseLinearLayout.class.getName();
    /**
     * Index of the selected child; it starts at 0 and changes only through selectPrevious,
     * selectNext and selectPosition.
     */
    private int mSelectPos = 0;
    private View mSelectView;
    private OnItemSelectedListener mItemSelectedListener;
    private OnItemClickListener      mItemClickListener;
    private OnChooseKeyListener mChooseKeyListener;

    public TvChooseLinearLayout(Context context) {
        super(context);
    }

    public TvChooseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes this layout the click listener of every current child, replacing any listener a child
     * already had.
     */
    private void bindClickListeners() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
    }

    /**
     * setItemSelected runs before mSelectPos is decremented, so a selection listener calling
     * getSelectPos still sees the old index.
     */
    private boolean selectPrevious() {
        if (mSelectPos - 1 >= 0) {
            setItemSelected(mSelectPos - 1);
            mSelectPos--;
            return true;
        }
        return false;
    }

    private boolean selectNext() {
        Log.d(TAG, "mSelectPos:" + mSelectPos);
        if (mSelectPos + 1 < getChildCount()) {
            setItemSelected(mSelectPos + 1);
            mSelectPos++;
            return true;
        }
        return false;
    }

    /**
     * Marks the child at pos and clears every other child in one pass; a pos outside the child
     * range clears them all and leaves mSelectView unchanged.
     */
    private void setItemSelected(int pos) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view != null) {
                if (i == pos) {
                    mSelectView = view;
                    view.setSelected(true);
                    if (mItemSelectedListener != null) {
                        Log.d(TAG, "onItemSelected:" + i);
                        mItemSelectedListener.onItemSelected(view, i);
                    }
                } else {
                    view.setSelected(false);
                }
            }
        }
    }

    public void requestSelectedFocus() {
        if (mSelectView != null) {
            mSelectView.requestFocus();
        }
    }

    /**
     * An invalid position is ignored, but focus is still requested on the current selection.
     */
    public void selectPosition(int pos) {
        if (pos < getChildCount() && pos >= 0) {
            setItemSelected(pos);
            mSelectPos = pos;
        }
        requestSelectedFocus();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d(TAG, "Orientation():" + getOrientation() + " event.getKeyCode():" + event.getKeyCode()
                + " event.getAction():" + event.getAction());
        // 在选择方向上到达边界时消费按键；其他方向交给监听处理，未处理则走默认分发
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Horizontal layout: left moves the mark back; returning true at index 0 keeps focus
            // inside the row.
            if (getOrientation() == HORIZONTAL) {
                if (!selectPrevious()) {
                    return true;
                }
            } else if (mChooseKeyListener != null && mChooseKeyListener.onLeftKey(this)) {
                // Across the orientation, the listener may consume the key by returning true; on
                // false, normal dispatch runs.
                return true;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getOrientation() == HORIZONTAL) {
                if (!selectNext()) {
                    return true;
                }
            } else if (mChooseKeyListener != null && mChooseKeyListener.onRightKey(this)) {
                return true;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getOrientation() == VERTICAL) {
                if (!selectPrevious()) {
                    return true;
                }
            } else if (mChooseKeyListener != null && mChooseKeyListener.onUpKey(this)) {
                return true;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getOrientation() == VERTICAL) {
                if (!selectNext()) {
                    return true;
                }
            } else if (mChooseKeyListener != null && mChooseKeyListener.onDownKey(this)) {
                return true;
            }
        }
        // Reached when the mark moved, when no listener consumed the key, and for key-up events
        // and all other keys.
        return super.dispatchKeyEvent(event);
    }

    public int getSelectPos() {
        return mSelectPos;
    }

    public View getSelectView() {
        return mSelectView;
    }

    /**
     * Returns View.NO_ID (-1) while no child has been marked selected.
     */
    public int getSelectViewId() {
        if (mSelectView != null) {
            return mSelectView.getId();
        }
        return View.NO_ID;
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // The position is the child's current index in this layout.
            int pos = indexOfChild(v);
            mItemClickListener.onItemClick(v, pos);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Applies the initial selection at index 0 to the inflated children and binds their
        // clicks.
        setItemSelected(mSelectPos);
        bindClickListeners();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Each added child re-applies the current mark and rebinds every child's click listener,
        // so children added in code behave like inflated ones.
        setItemSelected(mSelectPos);
        bindClickListeners();
    }

    public void setOnChooseKeyListenerListener(OnChooseKeyListener listener) {
        this.mChooseKeyListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mItemSelectedListener = listener;
    }


    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
