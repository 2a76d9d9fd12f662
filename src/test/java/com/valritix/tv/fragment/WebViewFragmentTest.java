package com.valritix.tv.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.valritix.tv.R;
import com.valritix.tv.activity.MYWebViewActivity;
import com.valritix.tv.util.IntentNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

    @Test
    public void webViewLoadsTheUrlItIsGiven() {
        String url = "https://www.videoportal.example/play/nets/20011001.html";
        IntentNavigator.openWebView(RuntimeEnvironment.getApplication(), url);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        MYWebViewActivity activity = Robolectric.buildActivity(MYWebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }
}
