/*
 * Connects a VideoStatusView's thirteen view fields to views found by id in its layout and clears
 * them on unbind. The constructor must run after the layout is inflated, because every lookup is
 * required and throws when its id is missing. unbind nulls all thirteen fields and then target, so
 * it works only once.
 */
package com.valritix.tv.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valritix.tv.R;

public class VideoStatusView_ViewBinding<T extends VideoStatusView> implements Unbinder {
  protected T target;

  @UiThread
  public VideoStatusView_ViewBinding(T target, View source) {
    this.target = target;

    // Each typed lookup also checks the view against the class given; for example,
    // play_status_view must be an ImageView.
    target.mPlayStatusView = Utils.findRequiredViewAsType(source, R.id.play_status_view, "field 'mPlayStatusView'", ImageView.class);
    target.mPlayInfoView = Utils.findRequiredViewAsType(source, R.id.play_info_view, "field 'mPlayInfoView'", ViewGroup.class);
    target.mPlayBufferView = Utils.findRequiredViewAsType(source, R.id.play_buffer_view, "field 'mPlayBufferView'", ViewGroup.class);
    target.mPlayHistoryContinueView = Utils.findRequiredViewAsType(source, R.id.play_history_continue, "field 'mPlayHistoryContinueView'", ViewGroup.class);
    target.mSpeedText = Utils.findRequiredViewAsType(source, R.id.speed_text, "field 'mSpeedText'", TextView.class);
    target.mSourceText = Utils.findRequiredViewAsType(source, R.id.source, "field 'mSourceText'", TextView.class);
    target.mVideoName = Utils.findRequiredViewAsType(source, R.id.video_name_text, "field 'mVideoName'", TextView.class);
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.play_time_tips, "field 'mTipsView'", ViewGroup.class);
    // This field, mErrorReturnTipsView and mCtrBg are found without a type argument, so only their
    // presence is checked. The other ten must also match the class passed.
    target.mReturnTipsView = Utils.findRequiredView(source, R.id.play_return_tips, "field 'mReturnTipsView'");
    target.mErrorReturnTipsView = Utils.findRequiredView(source, R.id.play_error_return_tips, "field 'mErrorReturnTipsView'");
    target.mInitLogo = Utils.findRequiredViewAsType(source, R.id.init_logo, "field 'mInitLogo'", ImageView.class);
    target.mBufferLogo = Utils.findRequiredViewAsType(source, R.id.buffer_logo, "field 'mBufferLogo'", ImageView.class);
    target.mCtrBg = Utils.findRequiredView(source, R.id.ctr_bg, "field 'mCtrBg'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPlayStatusView = null;
    target.mPlayInfoView = null;
    target.mPlayBufferView = null;
    target.mPlayHistoryContinueView = null;
    target.mSpeedText = null;
    target.mSourceText = null;
    target.mVideoName = null;
    target.mTipsView = null;
    target.mReturnTipsView = null;
    target.mErrorReturnTipsView = null;
    target.mInitLogo = null;
    target.mBufferLogo = null;
    target.mCtrBg = null;

    // Dropping target means this binding no longer holds the view.
    this.target = null;
  }
}
