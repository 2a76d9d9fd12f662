/*
 * Exercises the search screen end to end with the remote only: letters are picked on the on-screen
 * board, a suggestion is chosen, and the results, their paging and the fallback recommendations
 * are checked against the backend's answers. Each test starts the backend and a fresh activity and
 * keeps its decor view in a field that every helper reads. moveTo steers the focus by comparing
 * view centres. waitForText polls the view tree between bouts of idling. idle advances both real
 * time, for background requests, and the main looper, for the callbacks those requests post.
 */
package com.valritix.tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valritix.tv.R;
import com.valritix.tv.Screens;
import com.valritix.tv.api.SearchApi;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class SearchActivityTest {
    /**
     * Decor view of the activity built in setUp; all key presses and text searches go through it.
     */
    private View screen;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        screen = Robolectric.setupActivity(SearchActivity.class).getWindow().getDecorView();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void lettersTypedOnTheBoardFindTheVideo() throws Exception {
        // Pressing CENTER on X and then on H types them in that order.
        typeOnBoard(R.id.letters_grid_x, R.id.letters_grid_h);
        assertEquals("XH", ((TextView) screen.findViewById(R.id.search_edit_text)).getText().toString());
        // drawn at the layout's 40px on this screen, as wide as the design
        assertEquals(40f, ((TextView) screen.findViewById(R.id.search_edit_text)).getTextSize(), 1f);

        View suggestion = item(waitForText(R.id.suggestion_list, "星海远航"));
        // the typed text, to search as it is, and the backend's one suggestion for it
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.suggestion_list)).getChildCount());
        moveTo(suggestion);
        press(KeyEvent.KEYCODE_DPAD_CENTER);

        // Choosing the suggestion runs the search and hands the focus to the first result.
        assertTrue(item(waitForText(R.id.result_list, "星海远航")).isFocused());
        View result = screen.findFocus();
        assertTrue(Screens.texts(result).contains("导演：林远"));
        // its poster as high as its texts; the focus border drawn at its right
        assertTrue(((ViewGroup) result).getChildAt(0).getHeight() >= ((ViewGroup) result).getChildAt(2).getHeight());
        // Scaling is about the centre, so the scaled right edge lies at left + width * (1 +
        // scaleX) / 2; with width 200 and scale 1.1 that is left + 210, and the border pixel is
        // read 2 px beyond it.
        int border = Math.round(result.getLeft() + result.getWidth() * (1 + result.getScaleX()) / 2) + 2;
        assertEquals(screen.getResources().getColor(R.color.color_menu_item_border),
                Screens.drawn((View) result.getParent()).getPixel(border, result.getTop() + result.getHeight() / 2));
        // RIGHT where there is no further result: the focus stays on it
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(result, screen.findFocus());
    }

    @Test
    public void downReachesTheResultsBelowTheScreen() throws Exception {
        typeOnBoard(R.id.letters_grid_h, R.id.letters_grid_b);
        moveTo(item(waitForText(R.id.suggestion_list, "HB")));
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(item(waitForText(R.id.result_list, "海边音乐会01")).isFocused());

        // seven results in rows of two: the fourth row is laid out only when DOWN reaches it
        for (int i = 0; i < 3; i++) {
            press(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertTrue(Screens.texts(screen.findFocus()).contains("海边音乐会07"));
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgain() throws Exception {
        // pageSize is static and shared by every test in the JVM, so it is saved here and restored
        // in the finally block.
        int pageSize = SearchApi.pageSize;
        SearchApi.pageSize = 6; // the seven results in two pages
        try {
            typeOnBoard(R.id.letters_grid_h, R.id.letters_grid_b);
            moveTo(item(waitForText(R.id.suggestion_list, "HB")));
            press(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(item(waitForText(R.id.result_list, "海边音乐会01")).isFocused());

            // With the server gone, the next page request can only fail.
            BackendServer.stop();
            press(KeyEvent.KEYCODE_DPAD_DOWN); // near the page's end: the next page is asked for, and fails
            // Polls up to 100 idle rounds, roughly ten seconds, for the network error toast, the
            // sign that the failed request has come back.
            for (int i = 0; i < 100 && !"网络连接失败，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()); i++) {
                idle();
            }
            BackendServer.start();
            press(KeyEvent.KEYCODE_DPAD_DOWN); // asks for it again
            RecyclerView results = (RecyclerView) screen.findViewById(R.id.result_list);
            // Waits until the retried second page has brought the count to 6 + 1 = 7.
            for (int i = 0; i < 100 && results.getAdapter().getItemCount() < 7; i++) {
                idle();
            }
            press(KeyEvent.KEYCODE_DPAD_DOWN);
            assertTrue(Screens.texts(screen.findFocus()).contains("海边音乐会07"));
        } finally {
            SearchApi.pageSize = pageSize;
        }
    }

    @Test
    public void aQueryWithoutResultsShowsTheRecommendedVideos() throws Exception {
        typeOnBoard(R.id.letters_grid_z, R.id.letters_grid_z);
        moveTo(item(waitForText(R.id.suggestion_list, "ZZ")));
        press(KeyEvent.KEYCODE_DPAD_CENTER);

        // Searching from android.R.id.content covers the whole window content for the no-result
        // message.
        assertNotNull(waitForText(android.R.id.content, "没有找到与“ZZ”相关的内容，为您推荐"));
        // When there are no results, the recommended list takes the focus.
        assertTrue(item(waitForText(R.id.recommend_list, "山河故人家")).isFocused());
    }

    /**
     * Each id is a board button: it is reached by arrow presses and then typed with CENTER, so
     * letters go in the order given.
     */
    private void typeOnBoard(int... keys) throws Exception {
        for (int key : keys) {
            moveTo(screen.findViewById(key));
            press(KeyEvent.KEYCODE_DPAD_CENTER);
        }
    }

    /** Presses the arrow keys towards the target, as one looking at the screen would, until it has the focus. */
    private void moveTo(View target) throws Exception {
        // At most 20 presses; both positions are re-read after each key, since the focus and the
        // scrolling shift every time.
        for (int i = 0; i < 20 && !target.hasFocus(); i++) {
            View focused = screen.findFocus();
            int[] from = new int[2];
            int[] to = new int[2];
            focused.getLocationOnScreen(from);
            target.getLocationOnScreen(to);
            // Centre-to-centre offsets: a target 300 px right and 100 px up gives dx 300 and dy
            // -100, so RIGHT is pressed; the larger axis wins and ties go horizontal.
            int dx = to[0] + target.getWidth() / 2 - from[0] - focused.getWidth() / 2;
            int dy = to[1] + target.getHeight() / 2 - from[1] - focused.getHeight() / 2;
            if (Math.abs(dy) > Math.abs(dx)) {
                press(dy > 0 ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP);
            } else {
                press(dx > 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT);
            }
        }
        // Fails the test if 20 presses did not reach the target.
        assertTrue(target.hasFocus());
    }

    private void press(int keyCode) throws Exception {
        Screens.press(screen, keyCode);
    }

    /** The text view showing the text inside the view with the given id, once it shows. */
    private View waitForText(int id, String text) throws Exception {
        // Up to 100 rounds of idle, each about 100 ms of real and looper time, before giving up.
        for (int i = 0; i < 100; i++) {
            View found = findText(screen.findViewById(id), text);
            if (found != null) {
                return found;
            }
            idle();
        }
        throw new AssertionError("no " + text + " on the screen");
    }

    /** The list item (the focusable view) that holds the view. */
    private static View item(View view) {
        // Walks up from the text view to its first focusable ancestor, which is the list item the
        // focus lands on.
        while (!view.isFocusable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View findText(View view, String text) {
        // A hidden or gone subtree is skipped, so text that is laid out but not shown is never
        // returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only an exact match of the whole text counts; children are searched depth first in
        // order, and the first hit wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        // Five rounds of a 20 ms real sleep, which lets background threads progress, each followed
        // by 20 ms of main-looper time to run what they posted: about 100 ms in all.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
