/*
 * A vertical TV menu list that keeps its own selected row index instead of letting child views
 * take focus. D-pad up and down move that index, and left and right are passed to an
 * OnMenuKeyListener. Focus changes and key presses push the index into the BaseListAdapter as its
 * checked or focused position, so the adapter draws the highlight. setAdapter must be given a
 * BaseListAdapter before the view gains focus or gets up or down keys, because those paths call
 * the adapter directly.
 */
package com.valritix.tv.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valritix.tv.R;
import com.valritix.tv.adapter.BaseListAdapter;

public class MenuRecyclerView extends RecyclerView {

    private Context context;
    private OnMenuKeyListener keyListener;
    /**
     * -1 means no row has been chosen yet; the first focus gain turns it into 0.
     */
    private int selectedPosition = -1;
    private BaseListAdapter adapter;

    public MenuRecyclerView(Context context) {
        this(context, null);
    }

    public MenuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initFocusSettings();
    }

    private void initFocusSettings() {
        setFocusable(true);
        // Children never take focus, so this view itself stays focused and every D-pad key reaches
        // dispatchKeyEvent.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setNestedScrollingEnabled(false);
        setClipToPadding(false);
        setHasFixedSize(true);
        setWillNotDraw(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setChildrenDrawingOrderEnabled(true);
        setupFocusListener();
        // Focus search to the right goes to the view with id rec_scroll_view.
        setNextFocusRightId(R.id.rec_scroll_view);
    }

    private void setupFocusListener() {
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus, the stored row is checked and the focused marker is cleared
                // with -1. On losing focus, the same row is marked both checked and focused, so
                // the adapter can show where the menu was left.
                if (hasFocus) {
                    if (selectedPosition != - 1) {
                        adapter.setCheckedPosition(selectedPosition);
                    } else {
                        adapter.setCheckedPosition(0);
                        selectedPosition = 0;
                    }

                    adapter.setFocusedPosition(-1);
                } else {
                    adapter.setCheckedPosition(selectedPosition);
                    adapter.setFocusedPosition(selectedPosition);
                }
            }
        });
    }

    /**
     * Updates the adapter and the index together, whereas setDefaultSelectPos only stores the
     * index.
     */
    public void setSelectedPosition(int position) {
        adapter.setFocusedPosition(position);
        adapter.setSelectedPosition(position);
        selectedPosition = position;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Left, right and down key-down events are consumed (true) even when nothing moves. Up at
        // the top row and all other events, including key-up, fall to RecyclerView's own handling.
        boolean result = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (null != keyListener) {
                keyListener.onMenuLeft(this);
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (null != keyListener) {
                keyListener.onMenuRight(this);
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: with the index at 0, 0 - 1 >= 0 fails, so the up key goes to super.
            if (selectedPosition - 1 >= 0) {
                selectedPosition -= 1;
                adapter.setCheckedPosition(selectedPosition);
                smoothScrollToPosition(selectedPosition);
            } else {
                result = super.dispatchKeyEvent(event);
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            // With 5 items and the index at 4, 4 + 1 < 5 fails, so the index stays at 4 and the
            // key is still consumed.
            if (selectedPosition + 1 < adapter.getItemCount()) {
                selectedPosition += 1;
                adapter.setCheckedPosition(selectedPosition);
                smoothScrollToPosition(selectedPosition);
            }
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Any adapter that is not a BaseListAdapter makes this cast throw ClassCastException.
        this.adapter = (BaseListAdapter) adapter;
    }

    /**
     * The adapter is not told of this row until the view next gains focus.
     */
    public void setDefaultSelectPos(int pos) {
        selectedPosition = pos;
    }

    public void setOnMenuKeyListener(OnMenuKeyListener listener) {
        this.keyListener = listener;
    }

    public interface OnMenuKeyListener {
        void onMenuRight(MenuRecyclerView v);

        void onMenuLeft(MenuRecyclerView v);
    }
}
