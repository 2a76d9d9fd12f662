/*
 * Drives the settings screen with D-pad keys, using one backend for the whole class. The first
 * test picks a default clarity from the options shown left of the menu and checks that it is saved
 * to preferences. It then checks that a newly opened screen shows that option in the checked
 * colour. The second test walks to the about entry and then to the update check, and expects
 * UpdateActivity to start with the version the backend offers. open builds a new activity on each
 * call, and detail finds its panel.
 */
package com.valritix.tv.fragment;

import static com.valritix.tv.Screens.drawn;
import static com.valritix.tv.Screens.idleUntil;
import static com.valritix.tv.Screens.left;
import static com.valritix.tv.Screens.press;
import static com.valritix.tv.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valritix.tv.R;
import com.valritix.tv.activity.SettingActivity;
import com.valritix.tv.activity.UpdateActivity;
import com.valritix.tv.data.model.VersionMd;
import com.valritix.tv.prefs.AppPreferences;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class SettingsFragmentTest {
    /**
     * Both fields are set by open and replaced on each call, so detail and press act on the latest
     * screen.
     */
    private SettingActivity activity;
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
    public void theClarityChosenIsSavedAndShownNextTime() throws Exception {
        open();
        // The panel opens on the clarity entry, showing its title, a hint and four options.
        assertEquals(Arrays.asList("默认清晰度", "选择默认播放清晰度", "超清", "高清", "标清", "流畅"), texts(detail()));

        // LEFT moves the focus from the menu into the options and lands on the first option.
        press(screen, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("超清", texts(screen.findFocus()).get(0));
        // the options lie left of the menu; the chosen row, focused, shows its text's colour on another
        View chosen = screen.findFocus();
        assertTrue(left(chosen) < left(activity.findViewById(R.id.menu_recycler_view)));
        assertNotEquals(((TextView) ((ViewGroup) chosen).getChildAt(0)).getCurrentTextColor(),
                drawn(chosen).getPixel(chosen.getWidth() / 2, chosen.getHeight() / 2));
        // Two DOWN presses from 超清 reach 标清, the third option, and OK chooses it, which is saved
        // as 21.
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("21", AppPreferences.getClarity());

        // shown checked (in the menu border colour) when the settings open again
        open();
        ViewGroup options = detail().findViewById(R.id.detail_recycler_view);
        // The checked option's text takes the menu border colour.
        int checked = activity.getResources().getColor(R.color.color_menu_item_border);
        assertEquals("标清", ((TextView) ((ViewGroup) options.getChildAt(3)).getChildAt(0)).getText().toString());
        assertEquals(checked, ((TextView) ((ViewGroup) options.getChildAt(3)).getChildAt(0)).getCurrentTextColor());
        // An unchosen option keeps a different colour, so the check above cannot pass for every
        // row.
        assertNotEquals(checked, ((TextView) ((ViewGroup) options.getChildAt(1)).getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void aboutShowsTheAppAndCheckUpdateOpensTheNewVersion() throws Exception {
        open();
        // DOWN moves from the first menu entry to the about entry.
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(Arrays.asList("闪电视频", "v2.0.0"), texts(detail()));

        // A second DOWN followed by LEFT puts the focus on the update check button.
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        press(screen, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(R.id.check_btn, screen.findFocus().getId());
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        // The version check goes through the backend, so the test waits for UpdateActivity to
        // start.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent update = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        // The backend offers 2.1.0, which is newer than the app's 2.0.0 shown above.
        assertEquals("2.1.0", ((VersionMd) update.getSerializableExtra("version")).getVersionName());
    }

    private void open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("from_page", "home");
        activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        screen = activity.getWindow().getDecorView();
        // The wait lasts until the detail panel exists and shows text, which the first menu entry
        // fills.
        idleUntil(() -> detail() != null && !texts(detail()).isEmpty());
    }

    private View detail() {
        return activity.findViewById(R.id.detail_container);
    }
}
