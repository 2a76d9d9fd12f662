/*
 * Binds the views of a video detail layout to the fragment's fields and routes clicks on play,
 * favorite and retry to the fragment's single onClick handler. The constructor does every lookup
 * against the given source view. It keeps the three clickable views here so that unbind can detach
 * their listeners later.
 */
package com.valritix.tv.fragment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.kennyc.view.MultiStateView;
import com.valritix.tv.R;
import com.valritix.tv.widgetlib.widget.TvChooseLinearLayout;

public class VideoDetailFragment_ViewBinding<T extends VideoDetailFragment> implements Unbinder {
    /**
     * Null only after unbind, which lets a repeated unbind return early.
     */
    protected T target;

    private View playClickView;

    private View favoriteClickView;

    private View retryClickView;

    @UiThread
    public VideoDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup throws if the id is absent from source, and its message includes the
        // quoted description, so the layout must contain every id bound below.
        target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'mScrollView'", ScrollView.class);
        target.mMainContentView = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContentView'", ViewGroup.class);
        // Stored in both the fragment and this binding, because unbind needs the reference to
        // clear the listener.
        playClickView = target.mPlayView = Utils.findRequiredView(source, R.id.btn_play, "field 'mPlayView' and method 'onClick'");
        // A debounced click that arrives before an earlier one has been handled is dropped, so
        // rapid repeated presses reach onClick once.
        playClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mChooseView = Utils.findRequiredView(source, R.id.btn_choose, "field 'mChooseView'");
        target.mRecView = Utils.findRequiredView(source, R.id.btn_recommend, "field 'mRecView'");
        favoriteClickView = target.mFavoriteView = Utils.findRequiredView(source, R.id.btn_favorite, "field 'mFavoriteView' and method 'onClick'");
        favoriteClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mBtnParent = Utils.findRequiredViewAsType(source, R.id.operator_view, "field 'mBtnParent'", TvChooseLinearLayout.class);
        target.mHeaderView = Utils.findRequiredView(source, R.id.video_detail_header, "field 'mHeaderView'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mVideoTitle = Utils.findRequiredView(source, R.id.video_summary_title, "field 'mVideoTitle'");
        target.mVideoRating = Utils.findRequiredView(source, R.id.video_summary_rating, "field 'mVideoRating'");
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", SimpleRatingBar.class);
        // Retry has no fragment field, so onClick gets the clicked view and must tell the three
        // sources apart itself.
        retryClickView = Utils.findRequiredView(source, R.id.retry, "method 'onClick'");
        retryClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    // Releases the click listeners and the bound fragment
    @Override
    public void unbind() {
        // A second unbind returns here instead of dereferencing views that were already cleared.
        if (target == null) {
            return;
        }
        playClickView.setOnClickListener(null);
        playClickView = null;
        favoriteClickView.setOnClickListener(null);
        favoriteClickView = null;
        retryClickView.setOnClickListener(null);
        retryClickView = null;
        // Only the listeners and this reference are cleared; the fragment's view fields still
        // point at the views.
        target = null;
    }
}
