/*
 * Stand-in for the TV device and its remote control, which the README's start command runs. It starts the backend
 * stand-in, then the app as the device would, from its manifest (MyApplication, then the launcher activity), under
 * Robolectric, the app's host here: main runs this class through JUnitCore, and its one @Test method is the device.
 * Robolectric is a test-scope library, so this folder is a test source root of its own (the pom keeps it out of the
 * main compile of stubs/).
 *
 * The remote: one key a line on standard input (up, down, left, right, ok, back, menu, digits, `text <words>` typed
 * into the focused field, `wait <seconds>`), each delivered to the top window as a KeyEvent, down and up: the current
 * activity's dialog while one shows, else the activity's own. An arrow that no view takes moves the focus, as the
 * window does, the first one to the window's default view where nothing has the focus (Screens.deliver). The first
 * argument of main, if any, starts the app instead of the launcher as another app or `am start` would: `view URL`,
 * `send URL` or an activity's name. Time passes as on a device: the main looper runs with the clock while the backend
 * answers on other threads, and the window is drawn each step. After each key the screen is printed as text: the
 * current activity (and dialog), each visible text (the focused view's marked with >), the playing video's position
 * and duration, a web view's page, and a new toast. An activity the app starts becomes the current one; one that
 * finishes goes, and the one below resumes with its result; finishAffinity ends the app's whole task. The app's own
 * output (its log) goes to target/tv.log.
 */

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;
import android.widget.TextView;

import com.valritix.tv.Screens;
import com.valritix.tv.player.TvVideoView;

import backend.BackendServer;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi", shadows = TvDevice.ShadowTaskActivity.class)
public class TvDevice {
    private static final String END = "\0";
    private static final int STEP = 50;

    /** An activity on the stack, with the intent that started it and its request code (-1: no result asked). */
    private static class Shown {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        boolean stopped;

        Shown(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    private final Deque<Shown> stack = new ArrayDeque<>();
    private final PrintStream screen = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
    /** The display, on which the current activity's window is drawn each step, running its scrolls and animations. */
    private final Canvas display = new Canvas(Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888));
    private int toastsSeen;

    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            System.setProperty("tv.start", String.join(" ", args));
        }
        PrintStream err = System.err;
        PrintStream log = new PrintStream(new FileOutputStream("target/tv.log"), true, StandardCharsets.UTF_8);
        System.setOut(log);
        System.setErr(log);
        BackendServer.start();
        Result result = new JUnitCore().run(TvDevice.class);
        for (Failure failure : result.getFailures()) {
            err.println(failure.getTrace());
        }
        BackendServer.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        BlockingQueue<String> keys = readKeys();
        start(System.getProperty("tv.start", ""));
        pass(4000);
        print();
        while (!stack.isEmpty()) {
            String line = keys.poll(STEP, TimeUnit.MILLISECONDS);
            if (line == null) {
                pass(STEP);
                continue;
            }
            if (line == END) {
                return;
            }
            line = line.trim();
            screen.println("> " + line);
            if (line.matches("wait [0-9.]+")) {
                pass((long) (Double.parseDouble(line.substring(5).trim()) * 1000));
            } else if (line.startsWith("text ")) {
                type(line.substring(5));
                pass(1000);
            } else if (line.matches("[0-9]+")) {
                for (char digit : line.toCharArray()) {
                    press(KeyEvent.KEYCODE_0 + digit - '0');
                }
                pass(1000);
            } else if (keyCode(line) != 0) {
                press(keyCode(line));
                pass(1000);
            } else {
                screen.println("keys: up down left right ok back menu 0-9, text <words>, wait <seconds>");
                continue;
            }
            print();
        }
        screen.println("(the app has closed)");
    }

    /**
     * Starts the app: from the launcher, or, as another app or `am start` would, with `view URL` or `send URL` (a video
     * of type video/*) or an activity's name in the app (exported, as for another app), resolved through the manifest.
     */
    private void start(String how) {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        String[] words = how.split(" ", 2);
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = words[0].isEmpty() ? packages.getLaunchIntentForPackage(app)
                : words[0].equals("view") ? new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(words[1]), "video/*")
                : words[0].equals("send")
                        ? new Intent(Intent.ACTION_SEND).setType("video/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(words[1]))
                : new Intent().setClassName(app, app + "." + words[0]);
        ActivityInfo activity = intent.resolveActivityInfo(packages, 0);
        if (activity != null && !activity.exported) {
            screen.println("(not exported from the app: " + activity.name + ")");
            return;
        }
        open(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
    }

    private static int keyCode(String key) {
        switch (key) {
            case "up":
                return KeyEvent.KEYCODE_DPAD_UP;
            case "down":
                return KeyEvent.KEYCODE_DPAD_DOWN;
            case "left":
                return KeyEvent.KEYCODE_DPAD_LEFT;
            case "right":
                return KeyEvent.KEYCODE_DPAD_RIGHT;
            case "ok":
                return KeyEvent.KEYCODE_DPAD_CENTER;
            case "back":
                return KeyEvent.KEYCODE_BACK;
            case "menu":
                return KeyEvent.KEYCODE_MENU;
            default:
                return 0;
        }
    }

    /** The lines of standard input, read on a thread of their own so that time passes while the user thinks. */
    private static BlockingQueue<String> readKeys() {
        BlockingQueue<String> keys = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    if (!line.isBlank()) {
                        keys.add(line);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            keys.add(END);
        }, "remote");
        reader.setDaemon(true);
        reader.start();
        return keys;
    }

    private Activity current() {
        return stack.peek().controller.get();
    }

    /** The current activity's top dialog: the last one shown of it (or of the application) that still shows, or null. */
    private Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context owner = dialogs.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialogs.get(i).isShowing() && (owner == current() || !(owner instanceof Activity))) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The window that has the keys: the current activity's top dialog, or else the activity's own. */
    private View window() {
        Dialog dialog = dialog();
        return (dialog != null ? dialog.getWindow() : current().getWindow()).getDecorView();
    }

    /** A key of the remote, delivered to the top window as the device does (Screens.deliver). */
    private void press(int keyCode) {
        Screens.deliver(window(), keyCode);
    }

    /** Text from the remote's keyboard, committed into the focused field as an input method does. */
    private void type(String words) {
        View focused = window().findFocus();
        InputConnection input = focused == null ? null : focused.onCreateInputConnection(new EditorInfo());
        if (input == null) {
            screen.println("(no field has the focus)");
            return;
        }
        input.commitText(words, 1);
    }

    /** Lets the time pass, the device's clock with the real one, starting and finishing activities as the app asks. */
    private void pass(long millis) throws InterruptedException {
        for (long passed = 0; passed < millis && !stack.isEmpty(); passed += STEP) {
            Thread.sleep(STEP);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
            current().getWindow().getDecorView().draw(display);
            Dialog dialog = dialog();
            if (dialog != null) {
                dialog.getWindow().getDecorView().draw(display);
            }
            ShadowActivity.IntentForResult started;
            while (!stack.isEmpty() && (started = shadowOf(current()).getNextStartedActivityForResult()) != null) {
                open(started.intent, started.requestCode);
            }
            while (!stack.isEmpty() && current().isFinishing()) {
                if (((ShadowTaskActivity) Shadow.extract(current())).affinityFinished) {
                    stack.forEach(shown -> shown.controller.get().finish());
                }
                close();
            }
        }
    }

    /** Starts the activity the intent names on top of the current one, which pauses (and stops, unless the new one is translucent). */
    private void open(Intent intent, int requestCode) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.resolveActivity(app.getPackageManager());
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            screen.println((component == null ? "(no activity for " : "(an activity outside the app: ") + intent + ")");
            return;
        }
        Shown below = stack.peek();
        if (below != null) {
            below.controller.pause();
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Shown shown = new Shown(Robolectric.buildActivity(type, intent).setup(), intent, requestCode);
        stack.push(shown);
        if (below != null && !isTranslucent(shown.controller.get())) {
            below.controller.saveInstanceState(new Bundle()).stop();
            below.stopped = true;
        }
    }

    /** Takes the finished current activity away; the one below gets its result and resumes. */
    private void close() {
        Shown finished = stack.pop();
        finished.controller.pause();
        Shown below = stack.peek();
        if (below != null && !below.controller.get().isFinishing()) {
            if (finished.requestCode >= 0) {
                ShadowActivity result = shadowOf(finished.controller.get());
                shadowOf(below.controller.get()).receiveResult(finished.intent, result.getResultCode(), result.getResultIntent());
            }
            if (below.stopped) {
                below.controller.restart();
                below.stopped = false;
            }
            below.controller.resume();
        }
        finished.controller.stop().destroy();
    }

    /** finishAffinity as on a TV: every activity of the app's task goes with this one (Robolectric's finishes it alone). */
    @Implements(Activity.class)
    public static class ShadowTaskActivity extends ShadowActivity {
        boolean affinityFinished;

        @Implementation
        @Override
        protected void finishAffinity() {
            super.finishAffinity();
            affinityFinished = true;
        }
    }

    private static boolean isTranslucent(Activity activity) {
        TypedArray attributes = activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
        boolean translucent = attributes.getBoolean(0, false);
        attributes.recycle();
        return translucent;
    }

    /** The screen as text: the current activity, then what shows on it. */
    private void print() {
        if (stack.isEmpty()) {
            return;
        }
        Dialog dialog = dialog();
        screen.println("[" + current().getLocalClassName()
                + (dialog == null ? "" : ", " + dialog.getClass().getSimpleName()) + "]");
        View window = window();
        describe(window, new Rect(0, 0, window.getWidth(), window.getHeight()), window.findFocus(), false);
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            screen.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Prints each text under view that shows inside clip (the window's area left by its parents; a text's own size
     * counts for nothing, since the host measures no glyphs), and the state of a video. The focused view's texts are
     * marked with >, or, in a focused list that shows its chosen item as selected, that item's. A focused view
     * without text shows as its id, or as (no text).
     */
    private boolean describe(View view, Rect clip, View focused, boolean marked) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect bounds = new Rect(at[0], at[1], at[0] + Math.max(1, view.getWidth()), at[1] + Math.max(1, view.getHeight()));
        if (view.getVisibility() != View.VISIBLE || !bounds.intersect(clip)) {
            return false;
        }
        boolean list = false;
        if (view == focused) {
            list = view instanceof RecyclerView && hasSelected(view);
            marked = !list;
        }
        String mark = marked ? "> " : "  ";
        boolean printed = false;
        if (view instanceof TvVideoView) {
            TvVideoView video = (TvVideoView) view;
            screen.println(mark + "video " + (video.isPlaying() ? "playing " : "stopped ")
                    + video.formatTime(video.getCurrentPosition()) + " / " + video.formatTime(video.getDuration()));
            printed = true;
        } else if (view instanceof WebView) {
            screen.println(mark + "web page " + ((WebView) view).getUrl());
            printed = true;
        } else if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                screen.println(mark + text.replace("\n", " "));
                printed = true;
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                printed |= describe(child, bounds, focused, marked || list && child.isSelected());
            }
        }
        if (view == focused && !printed) {
            screen.println("> (" + name(view) + ")");
        }
        return printed;
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "no text";
        }
    }

    private static boolean hasSelected(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (((ViewGroup) view).getChildAt(i).isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }
}
