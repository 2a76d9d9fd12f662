/*
 * Fills a VideoLiveMenuFragment's view fields with views found by id under a root view, then
 * clears them on unbind. The constructor must run first; unbind nulls the same eight fields and
 * works once per binding.
 */
package com.valritix.tv.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valritix.tv.R;
import com.valritix.tv.widgetlib.widget.TvChooseLinearLayout;

public class VideoLiveMenuFragment_ViewBinding<T extends VideoLiveMenuFragment> implements Unbinder {
  /**
   * Held only so unbind can reach the same fragment; null after unbind.
   */
  protected T target;

  @UiThread
  public VideoLiveMenuFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the id is absent under source, and names the field
    // in the message.
    target.mDetailTips = Utils.findRequiredView(source, R.id.video_menu_detail_tips, "field 'mDetailTips'");
    target.mTypeTips = Utils.findRequiredView(source, R.id.video_menu_type_tips, "field 'mTypeTips'");
    // The AsType form also casts, so a view of another class throws instead of being assigned.
    target.mVideoMenuType = Utils.findRequiredViewAsType(source, R.id.video_menu_type, "field 'mVideoMenuType'", TvChooseLinearLayout.class);
    target.mVideoMenuDetail = Utils.findRequiredViewAsType(source, R.id.video_menu_detail, "field 'mVideoMenuDetail'", TvChooseLinearLayout.class);
    target.mVideoMenuDetailGroup = Utils.findRequiredViewAsType(source, R.id.video_menu_detail_group, "field 'mVideoMenuDetailGroup'", ViewGroup.class);
    target.mVideoFavorite = Utils.findRequiredView(source, R.id.menu_favorite, "field 'mVideoFavorite'");
    target.mVideoClarity = Utils.findRequiredView(source, R.id.menu_clarity, "field 'mVideoClarity'");
    target.mVideoRatio = Utils.findRequiredView(source, R.id.menu_ratio, "field 'mVideoRatio'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDetailTips = null;
    target.mTypeTips = null;
    target.mVideoMenuType = null;
    target.mVideoMenuDetail = null;
    target.mVideoMenuDetailGroup = null;
    target.mVideoFavorite = null;
    target.mVideoClarity = null;
    target.mVideoRatio = null;

    // Dropping the reference lets the fragment be collected and marks this binding as spent.
    this.target = null;
  }
}
