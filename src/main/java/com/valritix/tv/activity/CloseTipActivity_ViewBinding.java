/*
 * Binds the close-tip buttons on top of the base binding. The stay button is stored in mStayBtn
 * and wired to onClick, while the leave button is only wired to onClick. Both go through
 * debouncing listeners.
 */
package com.valritix.tv.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritix.tv.R;

public class CloseTipActivity_ViewBinding<T extends CloseTipActivity> extends BaseActivity_ViewBinding<T> {
    private View stayView;
    private View leaveView;

    @UiThread
    public CloseTipActivity_ViewBinding(final T target, View source) {
        super(target, source);
        // Both buttons are required; findRequiredView throws with the given description if the
        // layout lacks one.
        View view = Utils.findRequiredView(source, R.id.btn_close_tip_stay, "field 'mStayBtn' and method 'onClick'");
        target.mStayBtn = view;
        this.stayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close_tip_leave, "method 'onClick'");
        this.leaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
