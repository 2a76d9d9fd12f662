/*
 * Adds to the base binding a required lookup of the channel main view; findRequiredViewAsType
 * throws if that view is missing or has another type.
 */
package com.valritix.tv.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.valritix.tv.R;

public class ChannelActivity_ViewBinding<T extends ChannelActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public ChannelActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.mChannelMainView = Utils.findRequiredViewAsType(source, R.id.channel_main_view, "field 'mChannelMainView'", ViewGroup.class);
    }
}
