/*
 * Watches a RecyclerView's scrolling and calls an OnLoadMoreListener when scrolling comes to rest
 * near the end of the list. onScrolled records the last visible adapter position in a field. On
 * its first run it also works out which kind of layout manager is in use and caches that.
 * onScrollStateChanged then compares the stored position with the item count once the state turns
 * idle. The listener must be set with setLoadMoreListener, and onLoadMore can fire again on each
 * later idle state while the end stays in view.
 */
package com.valritix.tv.widget;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private int[] lastPositions;
    private int lastVisiblePosition;
    /**
     * Items of slack before the end of the list; it holds 0, so only the last item triggers
     * loading.
     */
    private int visibleThreshold;
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    protected LayoutManagerType layoutManagerType;
    private OnLoadMoreListener loadMoreListener;
    private String tag = getClass().getSimpleName();

    /**
     * Returns the largest of the per-span last positions, e.g. {17, 19, 18} gives 19; the array
     * needs at least one element.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrollState = newState;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();

        // Checks only once scrolling settles and some children are laid out, so a fling does not
        // trigger loading mid-motion. With 20 items and threshold 0, loading fires once
        // lastVisiblePosition reaches 19.
        if (visibleItemCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            if (lastVisiblePosition >= totalItemCount - 1 - visibleThreshold) {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }

    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Resolved on the first scroll and then reused; any other layout manager fails here with a
        // RuntimeException.
        if (layoutManagerType == null) {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LayoutManagerType.LINEAR;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutManagerType = LayoutManagerType.GRID;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LayoutManagerType.STAGGERED_GRID;
            } else {
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        switch (layoutManagerType) {
            case LINEAR:
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case GRID:
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // Sized once to the span count and refilled in place on each later scroll.
                if (lastPositions == null) {
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                lastVisiblePosition = findMax(lastPositions);
                break;
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public enum LayoutManagerType {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }
}
