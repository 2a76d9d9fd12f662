/*
 * Tests the update screen as the version check opens it. The backend offers a newer version, whose
 * notes and buttons are shown. Confirming downloads the package into the app's files folder with a
 * progress bar and then starts the system installer. Without a network the download stops at once
 * and BACK leaves, while a forced update ignores BACK and offers an exit instead. The helper
 * open() runs the version check from a bare activity, captures the intent it starts, builds the
 * update screen from that intent and waits until the confirm button holds the focus.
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
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.valritix.tv.R;
import com.valritix.tv.api.MiscApi;
import com.valritix.tv.data.model.VersionMd;
import com.valritix.tv.util.IntentNavigator;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class UpdateActivityTest {
    /**
     * The screen under test and its decor view, set by open(Activity) and used by every assertion.
     */
    private UpdateActivity activity;
    private View screen;

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void theNewVersionIsDownloadedWithProgressAndInstalled() throws Exception {
        open();
        // The whole screen holds exactly these four texts in this order: the version, the notes
        // and the two buttons.
        assertEquals(Arrays.asList("最新版本：2.1.0", "1. 新增专题与直播节目单\n2. 修复若干播放问题", "立即更新", "下次再说"), texts(screen));

        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        ProgressBar progress = (ProgressBar) activity.findViewById(R.id.update_progress);
        // After CENTER, the notes give way to the progress area.
        assertEquals(View.GONE, activity.findViewById(R.id.content_text).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_progress).getVisibility());
        // The installer intent starts only when the download has finished, so waiting for it means
        // the bar has reached 100.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(100, progress.getProgress());
        assertTrue(activity.findViewById(R.id.btn_ok).isEnabled());

        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // assertEquals on the whole flag set means NEW_TASK is the only flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, install.getFlags());
        File apk = new File(activity.getFilesDir(), "ShanDianShiPin_TV.apk"); // the app's own folder, not a public one
        assertEquals(apk.getPath(), install.getData().getPath());
        // The downloaded file is a real zip package, and its manifest names the offered version
        // 2.1.0.
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(new String(zip.getInputStream(zip.getEntry("META-INF/MANIFEST.MF")).readAllBytes())
                    .contains("Version-Name: 2.1.0"));
        }
    }

    @Test
    public void withoutANetworkNothingIsDownloadedAndBackLeaves() throws Exception {
        open();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network from here on; the screen is already open, so only the download sees
        // the change.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        // Real time for the download's background work to give up, and then the looper runs what
        // that work posted.
        Thread.sleep(300); // the download gives up at once
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After the failed attempt, progress stays at 0 and the confirm button stays disabled.
        assertEquals(0, ((ProgressBar) activity.findViewById(R.id.update_progress)).getProgress());
        assertFalse(activity.findViewById(R.id.btn_ok).isEnabled());

        // the update is not forced
        press(screen, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aForcedUpdateIsNotLeftWithBackButItsExitEndsTheApp() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the update screen directly with a version marked forceUpdate, instead of going
        // through the version check.
        IntentNavigator.openUpdate(home, new Gson().fromJson("{'versionName':'2.1.0','forceUpdate':true}", VersionMd.class));
        open(home);
        press(screen, KeyEvent.KEYCODE_BACK);
        // A forced update keeps the screen open on BACK.
        assertFalse(activity.isFinishing());

        // RIGHT moves the focus from the confirm button to the exit button.
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(Arrays.asList("退出"), texts(screen.findFocus()));
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(activity.isFinishing());
    }

    /** The update screen as the version check opens it. */
    private void open() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs the version check against the backend; the update screen is opened by an activity
        // start from home.
        MiscApi.checkVersion(home, false);
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        open(home);
    }

    private void open(Activity home) throws Exception {
        // getNextStartedActivity consumes the intent that home started, so each call builds from a
        // fresh one.
        activity = Robolectric.buildActivity(UpdateActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        screen = activity.getWindow().getDecorView();
        // The screen is ready for key presses only once its confirm button has the focus.
        idleUntil(() -> activity.findViewById(R.id.btn_ok).isFocused());
    }
}
