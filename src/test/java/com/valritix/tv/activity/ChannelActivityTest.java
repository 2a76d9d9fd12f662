/*
 * Drives the channel screen with remote keys under a 1920×1080 TV configuration. The first test
 * goes from home into a channel and checks the menu and the list loaded from the backend. It then
 * switches the menu entry, opens a video's detail and leaves with BACK. The second test opens the
 * screen with no backend, so the list fails and retry takes the focus; it then starts the backend
 * and retries. Each test starts the backend itself, and tearDown stops it after every test.
 */
package com.valritix.tv.activity;

import static com.valritix.tv.Screens.idleUntil;
import static com.valritix.tv.Screens.press;
import static com.valritix.tv.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.kennyc.view.MultiStateView;
import com.valritix.tv.R;
import com.valritix.tv.fragment.HomeSampleData;

import backend.BackendServer;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ChannelActivityTest {
    @After
    public void tearDown() {
        // Stopping after each test means this class leaves no server running, which the failure
        // test needs in order to reach its error state first.
        BackendServer.stop();
    }

    @Test
    public void aChannelOpensFromHomeAndItsMenuSwitchesTheList() throws Exception {
        BackendServer.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = home.getWindow().getDecorView();
        // Waiting until a known title is drawn makes the key presses below act on a filled home
        // screen.
        idleUntil(() -> texts(screen).contains("山河故人家"));
        // DOWN, LEFT, RIGHT bring the focus to the 电视剧 entry, which the assertion checks before OK
        // opens it.
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        press(screen, KeyEvent.KEYCODE_DPAD_LEFT);
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(Arrays.asList("电视剧"), texts(screen.findFocus()));
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);

        // Robolectric does not launch the started activity, so the intent that home recorded is
        // built here into the ChannelActivity.
        ChannelActivity channel = Robolectric.buildActivity(ChannelActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View list = channel.getWindow().getDecorView();
        idleUntil(() -> texts(list.findViewById(R.id.recycler_view)).contains("山河故人家"));
        // The menu lists five channel types, and each list item gives two texts: a label, then the
        // title.
        assertEquals(Arrays.asList("电影", "电视剧", "动漫", "综艺", "纪录片"), texts(list.findViewById(R.id.menu_recycler_view)));
        assertEquals(Arrays.asList("24集全", "山河故人家", "更新至8集", "云端侦探"), texts(list.findViewById(R.id.recycler_view)));

        // DOWN in the menu selects the next channel type, and the list reloads with that type's
        // videos.
        press(list, KeyEvent.KEYCODE_DPAD_DOWN);
        idleUntil(() -> texts(list.findViewById(R.id.recycler_view)).contains("小熊历险记"));
        assertEquals(Arrays.asList("10集全", "小熊历险记"), texts(list.findViewById(R.id.recycler_view)));
        // LEFT moves from the menu into the list; OK on the item then starts the detail activity
        // with that video's id.
        press(list, KeyEvent.KEYCODE_DPAD_LEFT);
        press(list, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent detail = shadowOf(channel).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3001", detail.getStringExtra("video_id"));
        press(list, KeyEvent.KEYCODE_BACK);
        assertTrue(channel.isFinishing());
    }

    @Test
    public void aListThatFailsOffersRetryWhichLoadsIt() throws Exception {
        // Built directly rather than from home: channel type 2, with the second home category's
        // channel items taken from sample data instead of the network.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class).putExtra("channel_type", 2)
                .putExtra("channel_items", HomeSampleData.loadHomeData().categoryItems.get(1).getChannelItems());
        ChannelActivity channel = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
        View list = channel.getWindow().getDecorView();
        MultiStateView state = list.findViewById(R.id.multi_state_view);
        // With no backend running, the load fails and the multi-state view switches to its error
        // layout.
        idleUntil(() -> state.getViewState() == MultiStateView.VIEW_STATE_ERROR);
        press(list, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(list.findViewById(R.id.retry).isFocused());

        // The backend starts only now, so the OK on retry below is the first load that can
        // succeed.
        BackendServer.start();
        press(list, KeyEvent.KEYCODE_DPAD_CENTER);
        idleUntil(() -> state.getViewState() == MultiStateView.VIEW_STATE_CONTENT);
        assertEquals(Arrays.asList("8.1分", "星海远航", "7.4分", "长街追击", "6.9分", "雨后晴空"), texts(list.findViewById(R.id.recycler_view)));
        // Once content shows, the retry button is no longer shown.
        assertFalse(list.findViewById(R.id.retry).isShown());
    }
}
