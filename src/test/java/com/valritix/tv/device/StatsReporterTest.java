/*
 * Verifies what the app sends to the stats host of the local backend. On home start it sends
 * environment, operation and page-view reports and stores the IP, location and city in
 * preferences. Leaving a screen resends the environment only after a day has passed. During
 * playback, time reports go out on the heartbeat. Each test starts the backend with an empty
 * report list, and afterwards stops it and clears the play history. Reports are read back from the
 * backend and filtered by type, and play reports also by their ac parameter.
 */
package com.valritix.tv.device;

import static com.valritix.tv.Screens.idleUntil;
import static com.valritix.tv.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;

import com.valritix.tv.MyApplication;
import com.valritix.tv.activity.MainActivity;
import com.valritix.tv.activity.VideoActivity;
import com.valritix.tv.dao.HistoryDao;
import com.valritix.tv.data.model.HistoryMd;
import com.valritix.tv.prefs.AppPreferences;

import backend.BackendServer;
import backend.BackendServer.StatsReport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The television qualifier, at 1920 by 1080 landscape, selects the TV resources.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class StatsReporterTest {
    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
        // Reports left over from an earlier test would otherwise count in the size checks.
        BackendServer.clearStats();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @After
    public void forgetThePlayedVideo() {
        // This clears any history that playback stored, so later tests start without it.
        HistoryDao.getInstance().deleteAll();
    }

    @Test
    public void homeStartReportsToTheStatsHostAndStoresIpLocationAndCity() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        SharedPreferences prefs = MyApplication.getInstance().getSharedPreferences("pref_ysdq_tv", 0);
        // The wait lasts until there are at least three reports, one each of env, op and pgv as
        // read below, and until the three preference keys that the start writes are present.
        idleUntil(() -> reports().size() >= 3 && prefs.contains("city") && prefs.contains("ip")
                && prefs.contains("pref_upload_env_time"));

        assertEquals("2.0.0", reports("env").get(0).params.get("app"));
        assertEquals("11", reports("op").get(0).params.get("acode"));
        assertEquals("home", reports("pgv").get(0).params.get("weid"));
        assertEquals("127.0.0.1", AppPreferences.getIp());
        assertEquals("39.9042,116.4074", AppPreferences.getLocation());
        // the city of that place, as the backend names it (stored, not the default)
        assertTrue(prefs.contains("city"));
        assertEquals("CN_1_5_1", AppPreferences.getCity());
    }

    @Test
    public void leavingAScreenSendsTheEnvironmentOnlyOnANewDay() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> MyApplication.getInstance().getSharedPreferences("pref_ysdq_tv", 0).contains("pref_upload_env_time"));
        // Pausing and stopping home is the leave that may send env. The sleep and idle give any
        // such report time to reach the backend, so a count of 1 shows that none was sent on the
        // same day.
        home.pause().stop();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reports("env").size());

        // This moves the last upload back by 24 hours (86,400,000 ms), which counts as a new day,
        // so the next leave sends env again.
        AppPreferences.setUploadEnvTime(System.currentTimeMillis() - 24 * 3600 * 1000L);
        // restart and resume bring home back, so that pause and stop can leave it a second time.
        home.restart().resume().pause().stop();
        idleUntil(() -> reports("env").size() == 2);
        assertEquals(2, reports("env").size());
    }

    @Test
    public void playbackReportsItsTimeOnHeartBeatsAfter15Then60Then180Seconds() throws Exception {
        ActivityController<VideoActivity> video = playFromHistory();
        BackendServer.clearStats();
        long elapsed = 0;
        // Each pair holds elapsed milliseconds and the expected count of time reports, checked
        // just before and exactly at 15 s, 75 s (15 + 60) and 255 s (75 + 180). Each beat is
        // therefore checked half a second early and on time.
        long[][] timeReportsAt = {{14500, 0}, {15000, 1}, {74500, 1}, {75000, 2}, {254500, 2}, {255000, 3}};
        for (long[] point : timeReportsAt) {
            // The main looper's clock advances by the gap since the last point, for example 15000
            // - 14500 = 500 ms for the second point.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(point[0] - elapsed));
            elapsed = point[0];
            Thread.sleep(300); // the beat runs on its own thread, and its report goes over the network
            assertEquals(point[1], timeReports());
        }
        // Destroying the player ends it, so its heartbeat does not run on into later tests.
        video.pause().stop().destroy();
    }

    @Test
    public void leavingAPausedPlaybackReportsNoTimeForThePause() throws Exception {
        ActivityController<VideoActivity> video = playFromHistory();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the tip to replay from the start goes
        // The report list is cleared after the tip, so only reports from the pause onward are
        // counted.
        BackendServer.clearStats();
        press(video.get().getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER); // the time up to the pause
        idleUntil(() -> timeReports() == 1);
        // Ten paused seconds pass here. If paused time were counted, leaving now would bring a
        // second time report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        video.pause().stop().destroy();
        // The end report shows that leaving has been fully reported, so the count below covers
        // everything that was sent.
        idleUntil(() -> reports("pl").stream().anyMatch(report -> report.params.get("ac").equals("end")));
        assertEquals(1, timeReports());
    }

    /** A video resumed from its history, once it reports that it plays. */
    private static ActivityController<VideoActivity> playFromHistory() throws Exception {
        StatsReporter.getInstance().stopHeartBeat(); // as in a new process: players that other tests left unfinished keep theirs
        HistoryMd history = new HistoryMd();
        history.setAid("1001");
        history.setNowEpisodes("1");
        // video_history makes the activity resume this entry, which is video 1001 at episode 1.
        Intent intent = new Intent(MyApplication.getInstance(), VideoActivity.class).putExtra("video_history", history);
        ActivityController<VideoActivity> video = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        // The method returns only after the play report has arrived, so the heartbeat timing in
        // the callers counts from playback.
        idleUntil(() -> reports("pl").stream().anyMatch(report -> report.params.get("ac").equals("play")));
        return video;
    }

    private static long timeReports() {
        return reports("pl").stream().filter(report -> report.params.get("ac").equals("time")).count();
    }

    private static List<StatsReport> reports() {
        return BackendServer.statsReports();
    }

    private static List<StatsReport> reports(String type) {
        return reports().stream().filter(report -> report.type.equals(type)).collect(Collectors.toList());
    }
}
