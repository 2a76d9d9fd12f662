/*
 * Binds the video player screen's views on top of the base activity bindings. Each id is looked up
 * in the source view, checked against its expected type and assigned to an activity field. Every
 * lookup is required, so a layout lacking any of these ids fails at bind time with a message
 * naming the field.
 */
package com.valritix.tv.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valritix.tv.R;
import com.valritix.tv.player.TvVideoView;
import com.valritix.tv.widget.VideoStatusView;

public class VideoActivity_ViewBinding<T extends VideoActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public VideoActivity_ViewBinding(T target, View source) {
        // Base bindings run first so fields shared with the base activity are set before the
        // player-specific ones.
        super(target, source);

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,
            "field 'mToolbar'", Toolbar.class);

        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view,
            "field 'mVideoView'", TvVideoView.class);

        target.mMenuView = Utils.findRequiredViewAsType(source, R.id.video_menu_view,
            "field 'mMenuView'", ViewGroup.class);

        target.mVideoStateView = Utils.findRequiredViewAsType(source, R.id.video_status_view,
            "field 'mVideoStateView'", VideoStatusView.class);

        target.mVideoEpisodeView = Utils.findRequiredViewAsType(source, R.id.video_episode_view,
            "field 'mVideoEpisodeView'", ViewGroup.class);

        target.mPlayTimeTipsText = Utils.findRequiredViewAsType(source, R.id.play_time_tips_text,
            "field 'mPlayTimeTipsText'", TextView.class);

        // The dim view is kept as a plain View, so its type is not checked.
        target.mDimView = Utils.findRequiredView(source, R.id.dim_view,
            "field 'mDimView'");

        target.mLiveChannelView = Utils.findRequiredViewAsType(source,
            R.id.live_channel_view,
            "field 'mLiveChannelView'",
            ViewGroup.class);

        target.mLiveSnackBar = Utils.findRequiredViewAsType(source, R.id.live_snack_bar,
            "field 'mLiveSnackBar'",
            ViewGroup.class);
    }
}
