/*
 * Robolectric tests on a 1920x1080 landscape television configuration that drive MainActivity
 * against the local BackendServer, started before and stopped after each test. packedForChannel
 * writes a small zip whose comment names a market channel and makes it the application's
 * sourceDir, and each test that needs a channel calls it before openHome builds the activity.
 * installManager registers a fake package at a chosen version with the shadow package manager. The
 * tests check three things: the tools row shows only with a channel; a tool downloads the manager
 * through a DownloadDialog and then starts its install; and an installed manager at version 20 is
 * opened directly, while version 19 leads to a download again.
 */
package com.valritix.tv.widget;

import static com.valritix.tv.Screens.idleUntil;
import static com.valritix.tv.Screens.press;
import static com.valritix.tv.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.valritix.tv.R;
import com.valritix.tv.activity.MainActivity;
import com.valritix.tv.update.DownloadDialog;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * The television qualifier selects the television UI mode, so resources from television resource
 * folders apply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ToolsViewTest {
    /**
     * The activity under test and its decor view; press sends keys to the decor view, and
     * findFocus searches it.
     */
    private MainActivity home;
    private View screen;

    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void onTheDuohappyChannelTheToolsDownloadTheManagerAndInstallIt() throws Exception {
        packedForChannel("duohappy");
        openHome(Arrays.asList("推荐", "频道", "直播", "发现", "工具"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tools_home_view).getVisibility());

        // Four DPAD_DOWN presses reach the tools row, and DPAD_LEFT then lands on the accelerate
        // tool, as the assert checks.
        for (int i = 0; i < 4; i++) {
            press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        press(screen, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(R.id.accelerate, screen.findFocus().getId());
        // between the tools, home stays on them
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(screen, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(R.id.accelerate, screen.findFocus().getId());
        // Idling one second lets any scroll finish, so the visibility check below sees the final
        // position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the scroll, if any
        // getGlobalVisibleRect is true only when some part of the focused view is on screen.
        assertTrue(screen.findFocus().getGlobalVisibleRect(new Rect()));
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadDialog);

        // Waits for the download to finish and the dialog to start an activity; peek leaves the
        // intent queued for getNextStartedActivity below.
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // BackendServer builds a downloaded package as a zip with a MANIFEST.MF naming the catalog
        // entry's package, so this proves the manager's file was installed.
        try (ZipFile apk = new ZipFile(install.getData().getPath())) {
            assertTrue(new String(apk.getInputStream(apk.getEntry("META-INF/MANIFEST.MF")).readAllBytes())
                    .contains("Package: com.duole.tvmgrserver"));
        }
    }

    @Test
    public void anInstalledManagerNewerThan19IsOpenedAndAnOlderOneDownloadedAgain() throws Exception {
        packedForChannel("duohappy");
        installManager(20);
        openHome(Arrays.asList("推荐", "频道", "直播", "发现", "工具"));
        home.findViewById(R.id.clear).performClick();
        // getNextStartedActivity removes the intent from the queue.
        Intent clean = shadowOf(home).getNextStartedActivity();
        assertEquals("com.duole.tvmgrserver.LetvCleanActivity", clean.getComponent().getClassName());
        assertEquals("TvDaQuan", clean.getStringExtra("type"));
        // An exact match: no other flag may be set besides NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, clean.getFlags());

        // The same package name is registered again at 19, and the speed tool now opens a download
        // dialog instead of starting an activity.
        installManager(19);
        home.findViewById(R.id.speed).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadDialog);
    }

    @Test
    public void withoutAChannelThereIsNoToolsRow() throws Exception {
        // Without packedForChannel only four categories show, and the tools row stays GONE.
        openHome(Arrays.asList("推荐", "频道", "直播", "发现"));
        assertEquals(View.GONE, home.findViewById(R.id.tools_home_view).getVisibility());
    }

    private void openHome(java.util.List<String> categories) throws Exception {
        // setup() drives the activity through create, start and resume and makes it visible.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen = home.getWindow().getDecorView();
        View menu = home.findViewById(R.id.home_category_fragment);
        // The labels appear only after the home answer is fetched, so this waits until the menu's
        // texts equal the expected list.
        idleUntil(() -> texts(menu).equals(categories));
        assertEquals(categories, texts(menu));
    }

    /** The app's package as the packaging step writes it for a market channel: the channel is the zip comment. */
    private static void packedForChannel(String channel) throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "base.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // ZipOutputStream throws on close if no entry was written, so one empty entry is
            // needed.
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.closeEntry();
            // The comment is written into the zip's end record when the stream closes.
            zip.setComment(channel);
        }
        // The app finds its own package file through ApplicationInfo.sourceDir, so pointing it
        // here makes the app read this zip.
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();
    }

    private static void installManager(int versionCode) {
        // Only packageName and versionCode are set.
        PackageInfo manager = new PackageInfo();
        manager.packageName = "com.duole.tvmgrserver";
        manager.versionCode = versionCode;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(manager);
    }
}
