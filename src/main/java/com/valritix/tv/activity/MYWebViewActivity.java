/*
 * Web page container built on ContainerActivity, with a WebViewFragment as its fragment. It makes
 * the window format transparent and keeps the intent's url extra in webUrl.
 */
package com.valritix.tv.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valritix.tv.fragment.WebViewFragment;

public class MYWebViewActivity extends ContainerActivity {
    protected String webUrl;
    private WebViewFragment webFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSPARENT);
        this.webUrl = getIntent().getStringExtra("url");
    }

    @Override
    public Fragment createFragment() {
        // The fragment is created on the first call and the same instance is returned on later
        // calls.
        if (this.webFragment == null) {
            this.webFragment = new WebViewFragment();
        }
        return this.webFragment;
    }
}
