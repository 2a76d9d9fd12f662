/*
 * Wires the fragment's detail list field to a view from the given root and clears it on unbind,
 * which may run only once.
 */
package com.valritix.tv.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valritix.tv.R;
import com.valritix.tv.widgetlib.widget.TvRecyclerView;

public class SettingsDetailFragment_ViewBinding<T extends SettingsDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SettingsDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_recycler_view, "field 'mDetailRecyclerView'", TvRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, since the target reference is nulled at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDetailRecyclerView = null;

    this.target = null;
  }
}
