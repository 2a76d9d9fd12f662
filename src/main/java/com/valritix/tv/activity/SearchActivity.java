/*
 * Search screen that extends AppCompatActivity directly, so BaseActivity's analytics, binding and
 * landscape resources do not apply. It reports the search with the calling page and gives focused
 * fragments the first chance at key events.
 */
package com.valritix.tv.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.valritix.tv.R;
import com.valritix.tv.base.KeyHandler;
import com.valritix.tv.device.StatsReporter;

public class SearchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        StatsReporter.getInstance().reportSearch(getIntent().getStringExtra("from_page"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each event goes in turn to each visible KeyHandler fragment whose view holds focus. The
        // first one to return true consumes the event; if none does, normal dispatch runs.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            View view = fragment.getView();
            if (fragment instanceof KeyHandler && fragment.isVisible() && view != null && view.hasFocus()) {
                if (((KeyHandler) fragment).onKey(event)) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
