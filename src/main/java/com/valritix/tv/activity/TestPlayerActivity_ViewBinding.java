/*
 * Binds the test player screen's views on top of the base activity bindings, assigning the
 * recycler view to the activity's field.
 */
package com.valritix.tv.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.valritix.tv.R;
import com.valritix.tv.widgetlib.widget.TvRecyclerView;

public class TestPlayerActivity_ViewBinding<T extends TestPlayerActivity> extends
    BaseActivity_ViewBinding<T> {

    @UiThread
    public TestPlayerActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Binding fails with a message naming this field if the layout lacks the id or the view is
        // not a TvRecyclerView.
        target.mTvRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
            "field 'mTvRecyclerView'",
            TvRecyclerView.class);
    }
}
