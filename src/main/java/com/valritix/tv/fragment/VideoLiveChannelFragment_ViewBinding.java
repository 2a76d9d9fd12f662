/*
 * Fills the fragment's top-channel TvRecyclerView field from the inflated layout. unbind clears
 * it.
 */
package com.valritix.tv.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valritix.tv.R;
import com.valritix.tv.widgetlib.widget.TvRecyclerView;

public class VideoLiveChannelFragment_ViewBinding<T extends VideoLiveChannelFragment> implements Unbinder {
    protected T target;

    @UiThread
    public VideoLiveChannelFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mTopChannelView = Utils.findRequiredViewAsType(source, R.id.top_channel, "field 'mTopChannelView'",
                TvRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Once the target has been cleared, later unbind calls do nothing.
        if (target == null) {
            return;
        }
        // Nulling the field stops the fragment from holding on to the view after it is unbound.
        target.mTopChannelView = null;
        this.target = null;
    }

}
