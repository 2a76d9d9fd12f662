/*
 * ButterKnife binding for BaseActivity. The constructor looks up the settings and search buttons
 * in the source view and sends their clicks, debounced, to target.onClick. unbind detaches those
 * listeners and drops the references. Subclass bindings call this constructor first and then bind
 * their own fields.
 */
package com.valritix.tv.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.valritix.tv.R;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
    protected T target;
    private View settingsView;
    private View searchView;

    @UiThread
    public BaseActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view = source.findViewById(R.id.settings);
        // Either button may be absent from a layout; a missing view is skipped, which matches
        // @Optional on onClick.
        if (view != null) {
            this.settingsView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        view = source.findViewById(R.id.btn_search);
        if (view != null) {
            this.searchView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        // Checking target makes a second unbind call do nothing; the target is cleared before the
        // listeners are removed.
        if (this.target != null) {
            target = null;
            if (this.settingsView != null) {
                this.settingsView.setOnClickListener(null);
                this.settingsView = null;
            }
            if (this.searchView != null) {
                this.searchView.setOnClickListener(null);
                this.searchView = null;
            }
        }
    }
}
