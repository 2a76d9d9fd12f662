/*
 * Stand-in for the MultiStateView library (com.kennyc.view), which no registry serves here.
 * A FrameLayout holding its content view (the child declared in the layout) and the loading, empty and
 * error views named by its msv_* layout attributes (declared in the app's attrs.xml); it shows one of
 * them at a time. Only the members the app calls: setViewState, getViewState and the VIEW_STATE_* values.
 */
package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.valritix.tv.R;

public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private final View[] stateViews = new View[4];
    private int viewState;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        LayoutInflater inflater = LayoutInflater.from(context);
        addStateView(inflater, VIEW_STATE_LOADING, a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0));
        addStateView(inflater, VIEW_STATE_EMPTY, a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0));
        addStateView(inflater, VIEW_STATE_ERROR, a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0));
        viewState = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        a.recycle();
        showState();
    }

    private void addStateView(LayoutInflater inflater, int state, int layoutRes) {
        if (layoutRes != 0) {
            stateViews[state] = inflater.inflate(layoutRes, this, false);
            addView(stateViews[state]);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isStateView(child)) {
                stateViews[VIEW_STATE_CONTENT] = child;
            }
        }
        showState();
    }

    private boolean isStateView(View view) {
        return view == stateViews[VIEW_STATE_LOADING] || view == stateViews[VIEW_STATE_EMPTY]
                || view == stateViews[VIEW_STATE_ERROR];
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        if (state != viewState) {
            viewState = state;
            showState();
        }
    }

    private void showState() {
        for (int i = 0; i < stateViews.length; i++) {
            if (stateViews[i] != null) {
                stateViews[i].setVisibility(i == viewState ? View.VISIBLE : View.GONE);
            }
        }
    }
}
