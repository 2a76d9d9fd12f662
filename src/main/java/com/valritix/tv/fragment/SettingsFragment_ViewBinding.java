/*
 * Wires the fragment's menu list and detail container fields to views found under the given root,
 * then clears both on unbind, which may run only once.
 */
package com.valritix.tv.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valritix.tv.R;
import com.valritix.tv.widget.MenuRecyclerView;

public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SettingsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_recycler_view, "field 'mMenuRecyclerView'", MenuRecyclerView.class);
    // The lookup throws if the detail container id is missing or not a FrameLayout, so a layout
    // lacking it breaks construction.
    target.mDetailContainer = Utils.findRequiredViewAsType(source, R.id.detail_container, "field 'mDetailContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMenuRecyclerView = null;
    target.mDetailContainer = null;

    this.target = null;
  }
}
