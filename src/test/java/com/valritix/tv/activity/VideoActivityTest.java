/*
 * Plays videos in the player activity in each way the app reaches it: from a detail screen's play
 * button, from a history entry, from another app's SEND or VIEW intent, and from a bare path.
 * Remote keys drive seeking, pausing, the menu of sources and clarities, the episode list and the
 * double BACK to leave. The tests also check fallback between failed sources and the saved play
 * history. Durations and positions come from the backend's streams in milliseconds, so a RIGHT
 * press, which seeks by 1% of the duration, gives known numbers. One backend runs for the class,
 * and the shared engine, stopped in one test, is restarted there in finally.
 */
package com.valritix.tv.activity;

import static com.valritix.tv.Screens.idleUntil;
import static com.valritix.tv.Screens.press;
import static com.valritix.tv.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.valritix.tv.R;
import com.valritix.tv.dao.HistoryDao;
import com.valritix.tv.data.model.HistoryMd;
import com.valritix.tv.player.playback.PlayerService;
import com.valritix.tv.util.IntentNavigator;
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

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class VideoActivityTest {
    /** An on-demand stream of the backend stand-in's CDN: episode 1 of 山河故人家 in high definition, 45 minutes. */
    private static final String STREAM = "http://live.cdn.example/gslb?stream_id=20011001_13&tag=vod&ext=m3u8&sign=vod_tv";

    @BeforeClass
    public static void startBackend() throws Exception {
        // One backend serves every test in the class.
        BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void episodeFromTheDetailPlaysSeeksPausesSwitchesClarityAndEpisodeAndLeaves() throws Exception {
        ActivityController<VideoActivity> controller = playFromDetail("3001");
        VideoActivity video = controller.get();
        View screen = video.getWindow().getDecorView();
        idleUntil(() -> video.mVideoView.isPlaying());
        // 720000 ms is the 12:00 shown on the controller.
        assertEquals(720000, video.mVideoView.getDuration());

        // RIGHT seeks on by 1% and shows the controller and the title bar: name, episode, clarity
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        // 1% of 720000 ms is 7200 ms, the 00:07 checked on the controller below.
        assertTrue(video.mVideoView.getCurrentPosition() >= 7200);
        assertTrue(texts(screen).containsAll(Arrays.asList("小熊历险记", "第1集", "标清", "00:07", "12:00")));

        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(video.mVideoView.isPlaying());
        assertTrue(video.mVideoStateView.isShowing(0x4));
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(video.mVideoView.isPlaying());

        // MENU: the sources; DOWN to the clarities, RIGHT into them, UP to the lower one; it plays on where it was
        press(screen, KeyEvent.KEYCODE_MENU);
        assertEquals(Arrays.asList("菜单", "片源", "清晰度", "选项", "云视听"), texts(video.mMenuView));
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(screen, KeyEvent.KEYCODE_DPAD_UP);
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        // Waits for the state view's 0x10 and for the menu to close before checking that the lower
        // clarity took over.
        idleUntil(() -> video.mVideoStateView.isShowing(0x10) && video.mMenuView.getVisibility() == View.GONE);
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(texts(screen).contains("流畅"));
        // The position is still at least 7200 ms, so the switch kept its place instead of
        // restarting.
        assertTrue(video.mVideoView.getCurrentPosition() >= 7200);

        // UP: the episodes; RIGHT to the second and OK plays it from the start
        press(screen, KeyEvent.KEYCODE_DPAD_UP);
        // The episode list is ready once ten entries are drawn.
        idleUntil(() -> texts(video.mVideoEpisodeView).size() == 10);
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        // A position under 5000 ms means the second episode started from its beginning, not from
        // the old position.
        idleUntil(() -> video.mVideoView.isPlaying() && video.mVideoView.getCurrentPosition() < 5000
                && video.mVideoEpisodeView.getVisibility() == View.GONE);
        // This RIGHT also seeks on by 1%, which is why episode 2's saved time below is at least
        // 7200 ms.
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(texts(screen).contains("第2集"));

        press(screen, KeyEvent.KEYCODE_BACK);
        // The first BACK only shows the exit tip.
        assertTrue(texts(screen).contains("再按一次返回键退出播放"));
        assertFalse(video.isFinishing());
        press(screen, KeyEvent.KEYCODE_BACK);
        assertTrue(video.isFinishing());
        controller.pause().stop().destroy();
        // The history is written after the screen goes away, so this waits for episode 2's entry
        // before reading both entries.
        idleUntil(() -> HistoryDao.getInstance().findByKey("3001", "2") != null);
        assertTrue(HistoryDao.getInstance().findByKey("3001", "1").getPlayTime() >= 7200);
        assertTrue(HistoryDao.getInstance().findByKey("3001", "2").getPlayTime() >= 7200);
    }

    @Test
    public void historyResumesAThirdPartySourceWhereItStoppedAndGoesOnToTheNextEpisode() throws Exception {
        VideoActivity video = playFromHistory(1);
        View screen = video.getWindow().getDecorView();
        idleUntil(() -> video.mVideoView.isPlaying());
        // 4790000 ms is 4790 s, the 1:19:50 of the resume tip, and lies 10 s before the 4800000 ms
        // end set in playFromHistory.
        assertTrue(video.mVideoView.getCurrentPosition() >= 4790000);
        assertTrue(texts(screen).contains("上次观看到 1:19:50"));

        // Ten seconds of looper time take playback past the end, so the next episode starts near
        // zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        idleUntil(() -> video.mVideoView.isPlaying() && video.mVideoView.getCurrentPosition() < 5000);
        assertFalse(video.mVideoStateView.isShowing(0x10));
        // RIGHT shows the title bar, where episode 2's clarity and its third-party source page
        // appear.
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(texts(screen).containsAll(Arrays.asList("第2集", "超清",
                "来源：https://www.videoportal.example/play/qq/40011002.html")));
    }

    @Test
    public void theLastEpisodesEndClosesThePlayer() throws Exception {
        // Episode 6 is the last one, so reaching its end must finish the activity.
        VideoActivity video = playFromHistory(6);
        idleUntil(() -> video.mVideoView.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        idleUntil(video::isFinishing);
        assertTrue(video.isFinishing());
    }

    /** The third-party episode of 周末歌会 (6 episodes) played from the history list, 10 s before its end. */
    private static VideoActivity playFromHistory(int episode) {
        HistoryMd history = new HistoryMd();
        // Stored under the same aid-and-episode key that findByKey reads in the other tests.
        history.setId(HistoryDao.buildKey("4001", String.valueOf(episode)));
        history.setAid("4001");
        history.setSrc("1");
        history.setName("周末歌会");
        history.setNowEpisodes(String.valueOf(episode));
        history.setVt(4);
        // For episode 1 the vid is 40011001 and the source page ends in 40011001.html.
        history.setVid("4001100" + episode);
        history.setSource("https://www.videoportal.example/play/qq/4001100" + episode + ".html");
        // A play time of 4790000 out of 4800000 ms leaves 10 s to play.
        history.setPlayTime(4790000);
        history.setDurationTime(4800000);
        history.setIndex(episode);
        HistoryDao.getInstance().createOrUpdate(history);
        // as the history list opens it
        Activity list = Robolectric.setupActivity(Activity.class);
        // The navigator builds the intent from the history entry; the blank activity only captures
        // it.
        IntentNavigator.openHistoryVideo(list, history);
        return Robolectric.buildActivity(VideoActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void failedSourcesFallBackToTheNextOneAndTheLastShowsTheErrorTip() throws Exception {
        // the CDE engine down: its local play addresses fail in the player
        P2pManager.getInstance(RuntimeEnvironment.getApplication()).getPlayer().stop();
        // The engine is restarted in finally because it is shared by every test in the class.
        try {
            VideoActivity video = playFromDetail("1002").get();
            idleUntil(() -> video.mVideoView.isPlaying());
            // Video 1002's engine source fails, so the player falls back to its third-party
            // source, which shows after RIGHT.
            press(video.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_RIGHT);
            assertTrue(texts(video.getWindow().getDecorView())
                    .contains("来源：https://www.videoportal.example/play/qq/10022001.html"));

            // Stats are cleared so that the error report checked below can only come from this
            // playback.
            BackendServer.clearStats();
            VideoActivity only = playFromDetail("1001").get();
            // Video 1001 has no source left after the failure, and the state view's 0x100 comes
            // with the error tip.
            idleUntil(() -> only.mVideoStateView.isShowing(0x100));
            assertTrue(texts(only.getWindow().getDecorView()).contains("该视频暂时无法播放，即将退出播放"));
            assertFalse(only.isFinishing());
            // Two seconds after the tip, the player closes itself.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(only.isFinishing());
            // The error report is sent in the background, so the test polls for it.
            idleUntil(() -> BackendServer.statsReports().stream().anyMatch(report -> report.type.equals("er")));
            assertTrue(BackendServer.statsReports().stream().anyMatch(report -> report.type.equals("er")));
        } finally {
            P2pManager.getInstance(RuntimeEnvironment.getApplication()).getPlayer().start();
        }
    }

    @Test
    public void anyUrlFromAnotherAppPlaysWithTheRemoteKeys() throws Exception {
        // another app's SEND and VIEW of a video, resolved through the manifest
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        Intent send = new Intent(Intent.ACTION_SEND).setType("video/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(STREAM));
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(STREAM), "video/*");
        // Both intents resolve to the player through the manifest's filters.
        assertEquals(VideoActivity.class.getName(), send.resolveActivity(packages).getClassName());
        assertEquals(VideoActivity.class.getName(), view.resolveActivity(packages).getClassName());
        ActivityController<VideoActivity> shared = Robolectric.buildActivity(VideoActivity.class, send).setup();
        idleUntil(() -> shared.get().mVideoView.isPlaying());
        // The stream lasts 2700000 ms, the 45:00 shown below.
        assertEquals(2700000, shared.get().mVideoView.getDuration());
        shared.pause().stop().destroy();

        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, view).setup().get();
        View screen = video.getWindow().getDecorView();
        idleUntil(() -> video.mVideoView.isPlaying());
        assertEquals(2700000, video.mVideoView.getDuration());

        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        // 1% of 2700000 ms is 27000 ms, shown as 00:27.
        assertTrue(video.mVideoView.getCurrentPosition() >= 27000);
        assertTrue(texts(screen).containsAll(Arrays.asList("00:27", "45:00")));
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(video.mVideoView.isPlaying());
        // MENU and UP have no sources or episodes to show
        press(screen, KeyEvent.KEYCODE_MENU);
        press(screen, KeyEvent.KEYCODE_DPAD_UP);
        // A bare URL has no sources or episodes, so MENU and UP open nothing.
        assertEquals(View.GONE, video.mMenuView.getVisibility());
        assertEquals(View.GONE, video.mVideoEpisodeView.getVisibility());

        // a live stream has no duration: RIGHT shows where it is, and it plays on
        Intent live = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(
                "http://live.cdn.example/gslb?stream_id=cctv13_800&tag=live&ext=m3u8&sign=live_tv"), "video/*");
        VideoActivity liveVideo = Robolectric.buildActivity(VideoActivity.class, live).setup().get();
        idleUntil(() -> liveVideo.mVideoView.isPlaying());
        // A live stream reports a duration of 0, so a 1% seek has nothing to move by, and RIGHT
        // leaves it playing.
        assertEquals(0, liveVideo.mVideoView.getDuration());
        press(liveVideo.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(liveVideo.mVideoView.isPlaying());
    }

    @Test
    public void homeHandsThePlayerToThePlayerServiceAndLeavingReleasesIt() throws Exception {
        Activity caller = Robolectric.setupActivity(Activity.class);
        IntentNavigator.openVideoPath(caller, STREAM);
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        VideoActivity video = controller.get();
        idleUntil(() -> video.mVideoView.isPlaying());

        controller.pause().stop();
        // Stopping the activity starts PlayerService and hands it the player, which does not play
        // while in the background.
        assertEquals(PlayerService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertFalse(PlayerService.getPlayer().isPlaying());
        // Coming back takes the player back, and it plays on.
        controller.restart().resume();
        assertTrue(video.mVideoView.isPlaying());

        press(video.getWindow().getDecorView(), KeyEvent.KEYCODE_BACK);
        press(video.getWindow().getDecorView(), KeyEvent.KEYCODE_BACK);
        controller.pause().stop().destroy();
        // BACK twice and then destroy release the player, so the service holds none.
        assertNull(PlayerService.getPlayer());
    }

    /** The play button of the video's detail screen, pressed once the detail has its episodes. */
    private static ActivityController<VideoActivity> playFromDetail(String aid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("video_id", aid);
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        // The play button is clicked again on every poll, since it starts the player only once the
        // detail's episodes have loaded.
        idleUntil(() -> {
            detail.findViewById(R.id.btn_play).performClick();
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        // Returns the controller already set up, so tests can drive its lifecycle.
        return Robolectric.buildActivity(VideoActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
    }
}
