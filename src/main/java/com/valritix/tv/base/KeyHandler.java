package com.valritix.tv.base;

import android.a.o;
import android.view.KeyEvent;

public interface KeyHandler<B extends o> {
    public void setCallback(ApiCallback callback);

    public boolean onKey(KeyEvent event);
}
