/*
 * Loads the url from its arguments into a WebView with JavaScript enabled.
 */
package com.valritix.tv.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valritix.tv.R;

/**
 * 网页：加载传入的 url
 */
public class WebViewFragment extends BaseFragment {

    @Override
    public void initView(View view) {
        WebView webView = view.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("url"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_view;
    }
}
