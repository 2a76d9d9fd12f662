package com.valritix.tv.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.a.b_2;

import com.valritix.tv.R;
import com.valritix.tv.widgetlib.widget.TvRecyclerView;

public class TestPlayerActivity_ViewBinding<T extends TestPlayerActivity> extends
    BaseActivity_ViewBinding<T> {

    @UiThread
    public TestPlayerActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mTvRecyclerView = b_2.a(source, R.id.recycler_view,
            "field 'mTvRecyclerView'",
            TvRecyclerView.class);
    }
}
