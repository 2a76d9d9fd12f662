/*
 * Checks the exit confirmation that BACK on home opens for a result. The answer focused at first
 * keeps home open, and moving RIGHT to the exit answer finishes home. openTip and answered share
 * the fields home, ask and tip, so each openTip must be followed by answered. answered hands the
 * tip's result back to home by calling receiveResult directly.
 */
package com.valritix.tv.activity;

import static com.valritix.tv.Screens.press;
import static com.valritix.tv.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class CloseTipActivityTest {
    private MainActivity home;
    private ShadowActivity.IntentForResult ask;
    private Activity tip;

    @Test
    public void backOnHomeAsksAndOnlyExitLeaves() throws Exception {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();

        // This local variable hides the tip field of the same name; it holds the tip's window, not
        // the activity.
        View tip = openTip();
        assertEquals(Arrays.asList("再看看"), texts(tip.findFocus()));
        press(tip, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(answered().isFinishing());

        tip = openTip();
        press(tip, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(Arrays.asList("退出"), texts(tip.findFocus()));
        press(tip, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(answered().isFinishing());
    }

    /** BACK on home: the exit tip it starts for a result, shown. */
    private View openTip() throws Exception {
        press(home.getWindow().getDecorView(), KeyEvent.KEYCODE_BACK);
        ask = shadowOf(home).getNextStartedActivityForResult();
        // ask keeps the request's intent so that receiveResult can match the tip's result to it;
        // tip is the activity whose finishing answered checks.
        tip = Robolectric.buildActivity(CloseTipActivity.class, ask.intent).setup().get();
        return tip.getWindow().getDecorView();
    }

    /** Home, once the tip has finished and its result has gone back to home. */
    private MainActivity answered() {
        assertTrue(tip.isFinishing());
        shadowOf(home).receiveResult(ask.intent, shadowOf(tip).getResultCode(), shadowOf(tip).getResultIntent());
        return home;
    }
}
