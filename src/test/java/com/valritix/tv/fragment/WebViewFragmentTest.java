/*
 * Checks the two ways a web page is opened, on a television configuration with the backend up for
 * the whole class. OK on a video whose only source is a web page starts MYWebViewActivity on that
 * episode's page. The home screen's H5 item does the same for its own URL. loadedUrl skips other
 * started activities until it finds the web view one, builds it, and reads the URL its WebView
 * last loaded.
 */
package com.valritix.tv.fragment;

import static com.valritix.tv.Screens.idleUntil;
import static com.valritix.tv.Screens.press;
import static com.valritix.tv.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.valritix.tv.R;
import com.valritix.tv.Screens;
import com.valritix.tv.activity.MYWebViewActivity;
import com.valritix.tv.activity.MainActivity;
import com.valritix.tv.activity.VideoDetailActivity;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class WebViewFragmentTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void aSourceOpenedAsAPageAndHomesH5ItemLoadTheirUrlInTheWebView() throws Exception {
        // 雨后晴空's one source is opened as a web page: OK on 播放 loads its episode's page
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("video_id", "1003");
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        idleUntil(() -> { // once the episode is there
            // OK is sent on every poll, because play has nothing to start until the episode
            // arrives.
            Screens.deliver(detail.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER);
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        assertEquals("https://www.videoportal.example/play/qq/10031001.html", loadedUrl(detail));

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = home.getWindow().getDecorView();
        // The wait lasts until home has shown its data, including the H5 item.
        idleUntil(() -> texts(screen).contains("暑期片单"));
        // LEFT, RIGHT and DOWN move the focus from where home puts it onto the H5 item, which the
        // next assertion confirms.
        press(screen, KeyEvent.KEYCODE_DPAD_LEFT);
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(texts(screen.findFocus()).contains("暑期片单"));
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("https://www.videoportal.example/h5/summer.html", loadedUrl(home));
    }

    /** The URL that the web view the activity started loads (the update screen that home may start meanwhile aside). */
    private static String loadedUrl(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Any other started activity is skipped. If none is left, getNextStartedActivity returns
        // null and the loop fails the test with a NullPointerException.
        while (!intent.getComponent().getClassName().equals(MYWebViewActivity.class.getName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        // Robolectric does not launch started activities itself, so the web activity is built from
        // the intent here.
        MYWebViewActivity activity = Robolectric.buildActivity(MYWebViewActivity.class, intent).setup().get();
        // The shadow WebView records loads instead of fetching them, so the requested URL can be
        // read back.
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }
}
