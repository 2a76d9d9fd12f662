/*
 * Wires the update screen's confirm and decline buttons. It stores the confirm button on the
 * activity and sends clicks from both to its single onClick, which tells them apart by view id.
 */
package com.valritix.tv.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.valritix.tv.R;

public class UpdateActivity_ViewBinding<T extends UpdateActivity> extends BaseActivity_ViewBinding<T> {

    private View okButton;
    private View nextButton;

    @UiThread
    public UpdateActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // A missing btn_ok fails binding with a message naming both the field and the method.
        okButton = Utils.findRequiredView(source, R.id.btn_ok, "field 'mOkBtn' and method " +
            "'onClick'");
        target.mOkBtn = okButton;

        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        okButton.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        nextButton = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        nextButton.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
}
