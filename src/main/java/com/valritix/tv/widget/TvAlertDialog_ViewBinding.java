/*
 * Connects a TvAlertDialog's view fields to the views in its inflated layout and later detaches
 * them. The constructor must run after that layout exists, because each lookup in source is
 * required and throws when its id is absent. unbind then nulls the same six fields and may be
 * called only once.
 */
package com.valritix.tv.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valritix.tv.R;

public class TvAlertDialog_ViewBinding<T extends TvAlertDialog> implements Unbinder {
  protected T target;

  @UiThread
  public TvAlertDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleView'", TextView.class);
    target.mContentImg = Utils.findRequiredViewAsType(source, R.id.content_image, "field 'mContentImg'", ImageView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'mContentView'", TextView.class);
    target.mOperatorView = Utils.findRequiredViewAsType(source, R.id.operator_btn, "field 'mOperatorView'", LinearLayout.class);
    target.mOkBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'mOkBtn'", Button.class);
    target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'mCancelButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mContentImg = null;
    target.mContentView = null;
    target.mOperatorView = null;
    target.mOkBtn = null;
    target.mCancelButton = null;

    // Clearing target marks this binding as spent.
    this.target = null;
  }
}
