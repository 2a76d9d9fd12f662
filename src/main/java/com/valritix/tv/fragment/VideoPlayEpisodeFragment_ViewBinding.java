/*
 * Binds seven view fields of the episode fragment to views found by id inside a source view, and
 * clears them again on unbind. The constructor needs the fragment's inflated view as the source,
 * while unbind nulls the same seven fields and then drops the target reference, so a second unbind
 * call fails.
 */
package com.valritix.tv.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valritix.tv.R;
import com.valritix.tv.widgetlib.widget.TvChooseLinearLayout;

/**
 * The type parameter lets this binding fill the fields of any VideoPlayEpisodeFragment subclass.
 */
public class VideoPlayEpisodeFragment_ViewBinding<T extends VideoPlayEpisodeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoPlayEpisodeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name is used in that error message.
    target.mQuickChooseContainer = Utils.findRequiredViewAsType(source, R.id.episode_quick_choose_container, "field 'mQuickChooseContainer'", ViewGroup.class);
    target.mQuickChooseView = Utils.findRequiredViewAsType(source, R.id.episode_quick_choose_view, "field 'mQuickChooseView'", TvChooseLinearLayout.class);
    target.mQuickChooseScroll = Utils.findRequiredViewAsType(source, R.id.episode_quick_choose_scroll, "field 'mQuickChooseScroll'", HorizontalScrollView.class);
    target.mLeftChooseTip = Utils.findRequiredViewAsType(source, R.id.episode_choose_left_tip, "field 'mLeftChooseTip'", ImageView.class);
    target.mRightChooseTip = Utils.findRequiredViewAsType(source, R.id.episode_choose_right_tip, "field 'mRightChooseTip'", ImageView.class);
    target.mQuickLeftChooseTip = Utils.findRequiredViewAsType(source, R.id.episode_quick_choose_left_tip, "field 'mQuickLeftChooseTip'", ImageView.class);
    target.mQuickRightChooseTip = Utils.findRequiredViewAsType(source, R.id.episode_quick_choose_right_tip, "field 'mQuickRightChooseTip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind hits this check, because the first call has already set the target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQuickChooseContainer = null;
    target.mQuickChooseView = null;
    target.mQuickChooseScroll = null;
    target.mLeftChooseTip = null;
    target.mRightChooseTip = null;
    target.mQuickLeftChooseTip = null;
    target.mQuickRightChooseTip = null;

    // Clearing the target last is what makes the check above fire on a repeated call.
    this.target = null;
  }
}
