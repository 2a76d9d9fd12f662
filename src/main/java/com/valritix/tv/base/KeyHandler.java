package com.valritix.tv.base;

import android.databinding.ViewDataBinding;
import android.view.KeyEvent;

public interface KeyHandler<B extends ViewDataBinding> {
    public void onResult(ApiCallback callback);

    public boolean onKey(KeyEvent event);
}
