/*
 * Fills VideoPlayMenuFragment's view fields from the inflated layout by id, and clears them again
 * in unbind. Each lookup fails with the quoted field description when the id is missing under
 * source.
 */
package com.valritix.tv.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valritix.tv.R;
import com.valritix.tv.widgetlib.widget.TvChooseLinearLayout;

public class VideoPlayMenuFragment_ViewBinding<T extends VideoPlayMenuFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoPlayMenuFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mDetailTips = Utils.findRequiredView(source, R.id.video_menu_detail_tips, "field 'mDetailTips'");
    target.mTypeTips = Utils.findRequiredView(source, R.id.video_menu_type_tips, "field 'mTypeTips'");
    // This variant also casts the view to TvChooseLinearLayout and fails if the view has another
    // type.
    target.mVideoMenuType = Utils.findRequiredViewAsType(source, R.id.video_menu_type, "field 'mVideoMenuType'", TvChooseLinearLayout.class);
    target.mVideoMenuDetail = Utils.findRequiredViewAsType(source, R.id.video_menu_detail, "field 'mVideoMenuDetail'", TvChooseLinearLayout.class);
    target.mVideoMenuSource = Utils.findRequiredView(source, R.id.menu_source, "field 'mVideoMenuSource'");
    target.mVideoMenuRatio = Utils.findRequiredView(source, R.id.menu_ratio, "field 'mVideoMenuRatio'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment stop holding views after its layout is discarded.
    target.mDetailTips = null;
    target.mTypeTips = null;
    target.mVideoMenuType = null;
    target.mVideoMenuDetail = null;
    target.mVideoMenuSource = null;
    target.mVideoMenuRatio = null;

    this.target = null;
  }
}
