/*
 * Checks the test player screen. Launched by explicit component, it lists six channels from the
 * backend. Choosing one starts the shared engine and opens the video player on a local play
 * address that carries the channel's stream URL in Base64. Each test stops the engine first, so
 * the choice must wait for the engine's ready report. The tests then check that a later ready
 * report, or one that arrives after the screen is destroyed, starts no player. One backend runs
 * for the whole class.
 */
package com.valritix.tv.activity;

import static com.valritix.tv.Screens.idleUntil;
import static com.valritix.tv.Screens.press;
import static com.valritix.tv.Screens.shows;
import static com.valritix.tv.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;

import com.valritix.tv.R;
import com.valritix.tv.util.P2pManager;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class TestPlayerActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        // One backend serves both tests; it is stopped after the last one.
        BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void channelChosenStartsTheCdeAndPlaysThroughIt() throws Exception {
        // the CDE engine not running yet: choosing a channel starts it and plays once it reports ready
        P2pManager.getInstance(RuntimeEnvironment.getApplication()).getPlayer().stop();
        // started directly, as `am start` would: nothing in the app opens it
        Intent start = new Intent().setClassName("com.valritix.tv", "com.valritix.tv.activity.TestPlayerActivity");
        // Only an exported activity can be started from outside the app, as the command line would
        // do.
        assertTrue(start.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0).exported);
        TestPlayerActivity test = Robolectric.buildActivity(TestPlayerActivity.class, start).setup().get();
        RecyclerView grid = (RecyclerView) test.findViewById(R.id.recycler_view);
        // Waits until all six channel cells are laid out before their texts are read.
        idleUntil(() -> grid.getChildCount() == 6);
        assertEquals(Arrays.asList("北京卫视", "山东卫视", "安徽卫视", "浙江卫视", "央视综合", "央视新闻"), texts(grid));

        View screen = test.getWindow().getDecorView();
        // DOWN, DOWN, RIGHT reaches the sixth channel, which must show the menu border colour
        // while focused.
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(Arrays.asList("央视新闻"), texts(screen.findFocus()));
        assertTrue(shows(screen.findFocus(), test.getResources().getColor(R.color.color_menu_item_border)));
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        // The player opens only once the engine reports ready, so this polls for the started
        // intent.
        idleUntil(() -> shadowOf(test).peekNextStartedActivity() != null);
        Intent play = shadowOf(test).getNextStartedActivity();
        // The path points at the engine's local HTTP endpoint, and the url query parameter holds
        // the real stream address, decoded here from Base64 into UTF-8 text.
        Uri local = Uri.parse(play.getStringExtra("video_path"));
        assertEquals("http://127.0.0.1:7006/play", local.getScheme() + "://" + local.getAuthority() + local.getPath());
        assertEquals("http://live.cdn.example/gslb?stream_id=cctv13_800&tag=live&ext=m3u8&sign=live_tv"
                + "&platid=10&splatid=1061104002",
                new String(Base64.decode(local.getQueryParameter("url"), Base64.DEFAULT), StandardCharsets.UTF_8));

        // Builds the player from the exact intent the screen sent; a live channel reports a
        // duration of 0.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, play).setup().get();
        idleUntil(() -> video.mVideoView.isPlaying());
        assertTrue(video.mVideoView.isPlaying());
        assertEquals(0, video.mVideoView.getDuration());

        // the engine reporting ready again (a restart) plays nothing more
        P2pManager.getInstance(RuntimeEnvironment.getApplication()).getPlayer().start(true);
        // getNextStartedActivity above consumed the first intent, so any intent seen now could
        // only come from this second ready report.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(test).peekNextStartedActivity());
    }

    @Test
    public void aChannelChosenAndLeftBeforeTheCdeIsReadyPlaysNothing() throws Exception {
        P2pManager.getInstance(RuntimeEnvironment.getApplication()).getPlayer().stop();
        ActivityController<TestPlayerActivity> controller = Robolectric.buildActivity(TestPlayerActivity.class).setup();
        RecyclerView grid = (RecyclerView) controller.get().findViewById(R.id.recycler_view);
        idleUntil(() -> grid.getChildCount() == 6);
        // Choosing the first channel while the engine is stopped leaves the screen waiting for its
        // ready report.
        grid.getChildAt(0).performClick();
        controller.pause().stop().destroy(); // BACK before the engine's ready broadcast arrives
        // Runs whatever the main looper holds; nothing may start a player for the destroyed
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
    }
}
