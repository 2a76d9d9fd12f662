package com.valritix.tv;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What a person sees of a screen, and the wait for the backend stand-in, which answers on other threads. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper until the condition holds, for 10 s at most. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Runs once before the first check, so work that is already posted gets done even when the
        // condition holds at once.
        shadowOf(Looper.getMainLooper()).idle();
        // 200 × 50 ms = 10 s. On timeout it returns without failing, so the caller's next assert
        // reports the failure. Real sleep lets other threads answer; idleFor advances the looper
        // clock so delayed posts run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** A key of the remote pressed on a window, as the device delivers it, then a little time for what it starts. */
    public static void press(View window, int keyCode) throws InterruptedException {
        deliver(window, keyCode);
        // 5 × 20 ms = 100 ms of both real time and looper time.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * A key of the remote delivered to a window, down and up. An arrow that no view takes moves the focus, as the
     * window does: from the focused view to the next one that way, or, where nothing has the focus, to the window's
     * default view (View.restoreDefaultFocus, as ViewRootImpl does).
     */
    public static void deliver(View window, int keyCode) {
        long down = SystemClock.uptimeMillis();
        // Focus moves only when no view handled the down event. The up event is always sent, with
        // the same down time.
        if (!window.dispatchKeyEvent(new KeyEvent(down, down, KeyEvent.ACTION_DOWN, keyCode, 0))) {
            moveFocus(window, keyCode);
        }
        window.dispatchKeyEvent(new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, keyCode, 0));
    }

    private static void moveFocus(View window, int keyCode) {
        // Any key other than an arrow gives 0 and never moves the focus.
        int direction = keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP
                : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
                : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        View focused = window.findFocus();
        // The direction is checked first, so a key that is not an arrow never restores the default
        // focus.
        if (direction == 0) {
            return;
        } else if (focused == null) {
            window.restoreDefaultFocus();
            return;
        }
        View next = focused.focusSearch(direction);
        if (next != null && next != focused) {
            // The focused view's rectangle is brought into next's coordinates so that requestFocus
            // can choose by position. window must be a ViewGroup.
            Rect rect = new Rect();
            focused.getFocusedRect(rect);
            ((ViewGroup) window).offsetDescendantRectToMyCoords(focused, rect);
            ((ViewGroup) window).offsetRectIntoDescendantCoords(next, rect);
            if (next.requestFocus(direction, rect)) {
                return;
            }
        }
        // When there is no next view, or next refuses the focus, the window gets the move as
        // unhandled.
        window.dispatchUnhandledMove(focused, direction);
    }

    /** The view as the screen draws it. */
    public static Bitmap drawn(View view) {
        // The view must be laid out. A width or height of 0 makes createBitmap throw.
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return shown;
    }

    /** Whether the drawn view shows the colour anywhere. */
    public static boolean shows(View view, int colour) {
        Bitmap shown = drawn(view);
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        for (int pixel : pixels) {
            // Needs an exact ARGB match, so blended edge pixels do not count.
            if (pixel == colour) {
                return true;
            }
        }
        return false;
    }

    /** Where the view is on the screen, from its left. */
    public static int left(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0];
    }

    /** The texts of the shown text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // A root that is invisible or gone hides its whole subtree. Only each view's own
        // visibility is checked, not its parents'.
        if (root.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }
}
