/*
 * Fills the fragment's scroll view and text view fields from the inflated layout and routes focus
 * changes on the scroll view to the fragment's onFocusChange. unbind clears those fields and the
 * listener again.
 */
package com.valritix.tv.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valritix.tv.R;

public class VideoDetailIntroFragment_ViewBinding<T extends VideoDetailIntroFragment> implements Unbinder {
    protected T target;

    /**
     * The scroll view is kept here so that unbind can remove its focus listener.
     */
    private View focusChangeView;

    @UiThread
    public VideoDetailIntroFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredView throws if the layout has no view with this id. The
        // description string is only used in that error message.
        view = Utils.findRequiredView(source, R.id.video_detail_info_scroll,
                "field 'mScrollView' and method 'onFocusChange'");
        target.mScrollView = Utils.castView(view,
                R.id.video_detail_info_scroll, "field 'mScrollView'", ScrollView.class);
        focusChangeView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChange(v, hasFocus);
            }
        });
        target.mScrollTextView = Utils.findRequiredViewAsType(source, R.id.video_detail_info_scroll_text,
                "field 'mScrollTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind returns here and does nothing.
        if (target == null) {
            return;
        }
        target.mScrollView = null;
        target.mScrollTextView = null;
        focusChangeView.setOnFocusChangeListener(null);
        focusChangeView = null;
        this.target = null;
    }

}
