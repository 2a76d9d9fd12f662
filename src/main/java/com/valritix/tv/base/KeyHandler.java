/*
 * A contract for a view that receives a presenter and handles key events, returning a boolean
 * result for each event.
 */
package com.valritix.tv.base;

import android.databinding.ViewDataBinding;
import android.view.KeyEvent;

public interface KeyHandler<B extends ViewDataBinding> {
    public void setPresenter(ApiCallback presenter);

    public boolean onKey(KeyEvent event);
}
