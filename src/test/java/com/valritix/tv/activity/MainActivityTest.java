/*
 * Drives the home screen on a 1920x1080 television configuration in three ways. With the backend
 * answering, the server's titles appear and the remote's arrow keys move the focus into the live
 * section. With no backend, the bundled home data binds only after three seconds. If the screen is
 * destroyed before then, nothing binds at all. Each test builds the activity through Robolectric
 * and advances the main looper itself, and the backend is stopped after every test whether or not
 * that test started it.
 */
package com.valritix.tv.activity;

import static com.valritix.tv.Screens.idleUntil;
import static com.valritix.tv.Screens.press;
import static com.valritix.tv.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.valritix.tv.R;

import backend.BackendServer;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class MainActivityTest {
    @After
    public void tearDown() {
        // Stopping here keeps a server started by one test from answering in the next, which never
        // starts one.
        BackendServer.stop();
    }

    @Test
    public void homeShowsTheServersDataAndTheRemoteEntersTheLiveSection() throws Exception {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Proves the manifest's launcher entry is this activity, then builds the activity from
        // that very intent.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        View screen = home.getWindow().getDecorView();
        // Waits until both a server-side title and a channel name are drawn, so the assertions
        // below see bound data.
        idleUntil(() -> texts(screen).containsAll(Arrays.asList("山河故人家", "央视综合")));

        assertEquals(Arrays.asList("推荐", "频道", "直播", "发现"), texts(home.findViewById(R.id.home_category_fragment)));
        assertTrue(texts(screen).containsAll(Arrays.asList("星海远航", "观看历史", "我的收藏", "纪录片", "科幻之夜")));

        // DOWN, DOWN, LEFT from the initial focus lands on the live entry; each RIGHT then moves
        // one step, and the second one ends on the menu list.
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        press(screen, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(Arrays.asList("电视直播"), texts(screen.findFocus()));
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(Arrays.asList("北京卫视"), texts(screen.findFocus()));
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(home.findViewById(R.id.menu_recycler_view).isFocused());
    }

    @Test
    public void withoutAnAnswerTheBundledHomeDataShowsAfterThreeSeconds() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 2900 ms of looper time is just under the three-second wait, so the splash still shows
        // and no category is bound yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(View.VISIBLE, home.findViewById(R.id.splash_view).getVisibility());
        assertTrue(texts(home.findViewById(R.id.home_category_fragment)).isEmpty());

        // 200 ms more makes 3100 ms, past the wait; the categories now bind, and the absent server
        // title shows the data came with the app, not from the network.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Arrays.asList("推荐", "频道", "直播", "发现"), texts(home.findViewById(R.id.home_category_fragment)));
        assertTrue(texts(home.findViewById(R.id.channel_scroll_view)).contains("电影"));
        assertFalse(texts(home.findViewById(R.id.rec_scroll_view)).contains("山河故人家"));
    }

    @Test
    public void homeLeftWithinThreeSecondsBindsNothingAfterwards() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The activity is destroyed at zero elapsed time, then 3100 ms are run so that any pending
        // three-second callback would have fired.
        home.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertTrue(texts(home.get().findViewById(R.id.home_category_fragment)).isEmpty());
    }
}
