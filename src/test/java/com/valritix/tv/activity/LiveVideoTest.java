/*
 * Drives live playback with the remote: UP and DOWN switch channel, OK opens the channel list, and
 * MENU opens favourites, clarity and picture ratio. Which stream plays is read from the CDE
 * engine's log through lastCdePlay, and the selected channel from AppPreferences. The backend runs
 * for the whole class. The first test loads the live channels into the DAO as home would. The
 * second deletes them and checks that UP and DOWN with no channel list leave the activity open.
 */
package com.valritix.tv.activity;

import static com.valritix.tv.Screens.idleUntil;
import static com.valritix.tv.Screens.press;
import static com.valritix.tv.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.valritix.tv.api.ChannelApi;
import com.valritix.tv.dao.LiveSecondChannelDao;
import com.valritix.tv.dao.LiveTopChannelDao;
import com.valritix.tv.prefs.AppPreferences;
import com.valritix.tv.util.IntentNavigator;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class LiveVideoTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void channelPlaysAndTheRemoteSwitchesPicksFavouritesAndSetsClarityAndRatio() throws Exception {
        // as the home screen loads the live channels, then opens one
        ChannelApi.init();
        // The channel load is asynchronous, so the test waits until the top channel table has rows
        // before opening channel 82.
        idleUntil(() -> !LiveTopChannelDao.getInstance().getAllTopChannels().isEmpty());
        Activity home = Robolectric.setupActivity(Activity.class);
        IntentNavigator.openLiveChannel(home, 82);
        // openLiveChannel only records a started intent on the caller, which is then built here
        // into the VideoActivity.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        View screen = video.getWindow().getDecorView();
        idleUntil(() -> video.mVideoView.isPlaying());
        assertEquals(0, video.mVideoView.getDuration());
        // Channel 82 is expected to play the stream with id bjws_1300.
        assertTrue(lastCdePlay().contains("stream_id=bjws_1300"));
        assertTrue(texts(screen).contains("上下键切换频道　确定键打开频道列表　菜单键打开设置"));

        // DOWN: the next channel; UP from the first: the last one
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        // Channel 84 follows 82, so DOWN stores 84.
        assertEquals(84, AppPreferences.getSecondChannel());
        press(screen, KeyEvent.KEYCODE_DPAD_UP);
        press(screen, KeyEvent.KEYCODE_DPAD_UP);
        // Worked through: UP from 84 goes to 82, the first, and a second UP wraps to the last
        // channel, 13.
        assertEquals(13, AppPreferences.getSecondChannel());

        // OK: the groups and the channels of the playing one's; UP to the other group, LEFT into its channels
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        // The list opens on the playing channel's group; the wait lets its channels draw.
        idleUntil(() -> texts(video.mLiveChannelView).contains("央视新闻"));
        assertTrue(texts(video.mLiveChannelView).containsAll(Arrays.asList("央视综合", "央视新闻", "卫视", "央视")));
        press(screen, KeyEvent.KEYCODE_DPAD_UP);
        idleUntil(() -> texts(video.mLiveChannelView).contains("北京卫视"));
        press(screen, KeyEvent.KEYCODE_DPAD_LEFT);
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        // DOWN then OK picks the second channel of the group just entered, which plays an sdws
        // stream and is stored as 84.
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        // Closing the list and starting the new stream both happen after the key press, so the
        // wait checks both.
        idleUntil(() -> video.mLiveChannelView.getVisibility() == View.GONE && lastCdePlay().contains("sdws"));
        assertEquals(84, AppPreferences.getSecondChannel());

        // MENU: OK on the first item keeps the channel among the favourites
        press(screen, KeyEvent.KEYCODE_MENU);
        // Before favouriting, the first menu item reads 收藏频道.
        assertEquals(Arrays.asList("菜单", "收藏频道", "清晰度", "画面比例"), texts(video.mMenuView));
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The favourite is stored under the channel id 84.
        assertNotNull(LiveSecondChannelDao.getInstance().findById(84));

        // MENU, DOWN: the channel's clarities; RIGHT into them, UP to the lower one
        idleUntil(() -> video.mMenuView.getVisibility() == View.GONE);
        press(screen, KeyEvent.KEYCODE_MENU);
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        // The first item now reads 取消收藏, since the channel is a favourite, and DOWN onto 清晰度 adds
        // a column with the channel's two clarities.
        assertEquals(Arrays.asList("菜单", "取消收藏", "清晰度", "画面比例", "选项", "流畅", "标清"), texts(video.mMenuView));
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(screen, KeyEvent.KEYCODE_DPAD_UP);
        // OK on the clarity reached with UP restarts playback, and the log must then show stream
        // id sdws_350.
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        idleUntil(() -> lastCdePlay().contains("stream_id=sdws_350"));
        assertTrue(lastCdePlay().contains("stream_id=sdws_350"));

        // MENU, DOWN twice: the ratios; RIGHT into them, DOWN twice to 4:3
        idleUntil(() -> video.mMenuView.getVisibility() == View.GONE);
        press(screen, KeyEvent.KEYCODE_MENU);
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        // On a 1080-pixel-high screen, 4:3 gives a width of 1080 × 4 / 3 = 1440.
        idleUntil(() -> video.mVideoView.getWidth() == 1440);
        assertEquals(1440, video.mVideoView.getWidth());
        assertEquals(1080, video.mVideoView.getHeight());

        // BACK closes the menu; then BACK twice leaves
        press(screen, KeyEvent.KEYCODE_BACK);
        idleUntil(() -> video.mMenuView.getVisibility() == View.GONE);
        press(screen, KeyEvent.KEYCODE_BACK);
        assertFalse(video.isFinishing());
        press(screen, KeyEvent.KEYCODE_BACK);
        assertTrue(video.isFinishing());
    }

    @Test
    public void upAndDownBeforeAnyChannelListIsLoadedKeepTheChannel() throws Exception {
        // the live channels are not loaded yet (home loads them): a channel opened from elsewhere
        LiveTopChannelDao.getInstance().deleteAll();
        Activity caller = Robolectric.setupActivity(Activity.class);
        IntentNavigator.openLiveChannel(caller, 82);
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, shadowOf(caller).getNextStartedActivity())
                .setup().get();
        View screen = video.getWindow().getDecorView();
        // With no channel rows loaded, UP and DOWN have no channel to switch to, and the activity
        // must stay open.
        press(screen, KeyEvent.KEYCODE_DPAD_UP);
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        assertFalse(video.isFinishing());
    }

    /** The last play request that the CDE engine received, as it logs it: "play. url(...)". */
    private static String lastCdePlay() {
        // The log is scanned from its newest entry, so the most recent play request is returned;
        // if none is logged, an empty string is returned, for which the contains checks above are
        // false.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CDE");
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (logs.get(i).msg.startsWith("play. url(")) {
                return logs.get(i).msg;
            }
        }
        return "";
    }
}
