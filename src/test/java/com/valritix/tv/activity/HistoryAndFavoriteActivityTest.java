/*
 * Tests the history and favourites screen against the local DAOs, which are refilled before each
 * test and emptied after it. The setup stores two episodes of one video, one episode of another
 * and one favourite. The history list shows a single item per video. One test opens a history item
 * into playback, then moves through the menu to the favourites and opens a detail. The other uses
 * MENU for edit mode and deletes one video, then all history, through confirmation dialogs whose
 * windows take the keys while shown.
 */
package com.valritix.tv.activity;

import static com.valritix.tv.Screens.idleUntil;
import static com.valritix.tv.Screens.left;
import static com.valritix.tv.Screens.press;
import static com.valritix.tv.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.valritix.tv.R;
import com.valritix.tv.dao.FavoriteDao;
import com.valritix.tv.dao.HistoryDao;
import com.valritix.tv.data.model.FavoriteMd;
import com.valritix.tv.data.model.HistoryMd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class HistoryAndFavoriteActivityTest {
    private HistoryAndFavoriteActivity activity;
    private View screen;
    private RecyclerView list;

    @Before
    public void watchedAndFavoured() {
        // Clearing first keeps rows from earlier tests out of the counts asserted below.
        HistoryDao.getInstance().deleteAll();
        FavoriteDao.getInstance().deleteAll();
        // Two rows for video 2001 under different keys, episode 3 at time 1000 and episode 5 at
        // 3000, let the test check that only episode 5 is shown.
        HistoryDao.getInstance().createOrUpdate(history("2001", "山河故人家", "3", 1000L));
        HistoryDao.getInstance().createOrUpdate(history("1001", "星海远航", "1", 2000L));
        HistoryDao.getInstance().createOrUpdate(history("2001", "山河故人家", "5", 3000L));
        FavoriteMd favorite = new FavoriteMd();
        favorite.setAid("1002");
        favorite.setName("长街追击");
        favorite.setFavoriteTime(4000L);
        FavoriteDao.getInstance().createOrUpdate(favorite);
    }

    @After
    public void forget() {
        HistoryDao.getInstance().deleteAll();
        FavoriteDao.getInstance().deleteAll();
    }

    @Test
    public void historyShowsTheLastEpisodeOfEachVideoAndFavouritesOpenTheDetail() throws Exception {
        open(1);
        // Three history rows collapse to two items, each giving its episode label and then its
        // title.
        assertEquals(Arrays.asList("看到第5集", "山河故人家", "看到第1集", "星海远航"), texts(list));
        // LEFT from the menu: into the list, which lies left of it
        press(screen, KeyEvent.KEYCODE_DPAD_LEFT);
        // The focus ends left of the menu, which shows that it moved into the list.
        assertTrue(left(screen.findFocus()) < left(activity.findViewById(R.id.menu_recycler_view)));
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        // The playback intent carries the history row of the latest episode, 5.
        assertEquals("5", ((HistoryMd) play.getSerializableExtra("video_history")).getNowEpisodes());

        // RIGHT past the last one: back in the menu; UP: the favourites
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        // With two items, the first RIGHT reaches the second item and this press crosses past it.
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(activity.findViewById(R.id.menu_recycler_view).hasFocus());
        press(screen, KeyEvent.KEYCODE_DPAD_UP);
        // UP switches the menu to favourites, which load into the same detail fragment.
        idleUntil(() -> texts(detail()).contains("长街追击"));
        press(screen, KeyEvent.KEYCODE_DPAD_LEFT);
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("video_id"));
    }

    @Test
    public void menuKeyEditsTheHistoryDeletingOneVideoOrAllThroughTheConfirmation() throws Exception {
        open(1);
        // MENU puts the list into edit mode, shown by the delete-all button becoming visible.
        press(screen, KeyEvent.KEYCODE_MENU);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_delete_all).getVisibility());
        // LEFT moves into the list onto its first item, 山河故人家.
        press(screen, KeyEvent.KEYCODE_DPAD_LEFT);

        // cancelled: nothing is deleted
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        // OK on an item in edit mode asks to delete it; the dialog's texts are the question and
        // its two buttons.
        assertEquals(Arrays.asList("确定删除这条记录吗？", "确定", "取消"), texts(dialog()));
        // RIGHT moves from the confirm button to cancel before OK.
        press(dialog(), KeyEvent.KEYCODE_DPAD_RIGHT);
        press(dialog(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // All three rows remain, including both episodes of 2001.
        assertEquals(3, HistoryDao.getInstance().queryAll().size());

        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        // Confirmed this time, both rows of 2001 go, because deletion acts on the whole video
        // rather than on one episode.
        press(dialog(), KeyEvent.KEYCODE_DPAD_CENTER);
        idleUntil(() -> list.getChildCount() == 1);
        // The remaining item shows the edit-mode texts ✓ and 删除 between its episode label and
        // title.
        assertEquals(Arrays.asList("看到第1集", "✓", "删除", "星海远航"), texts(list));
        assertTrue(HistoryDao.getInstance().listByAid("2001").isEmpty());

        // UP from the list reaches the delete-all button.
        press(screen, KeyEvent.KEYCODE_DPAD_UP);
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("确定清空全部记录吗？", texts(dialog()).get(0));
        press(dialog(), KeyEvent.KEYCODE_DPAD_CENTER);
        // Waiting for the table to empty comes before checking the empty-state text.
        idleUntil(() -> HistoryDao.getInstance().queryAll().isEmpty());
        assertTrue(texts(detail()).contains("暂无观看记录"));
        // Clearing the history leaves the favourite untouched.
        assertEquals(1, FavoriteDao.getInstance().queryAll().size());
    }

    /**
     * Opens the screen on the given menu type, 1 being history in these tests, and waits until the
     * list has drawn at least one item.
     */
    private void open(int menuType) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryAndFavoriteActivity.class)
                .putExtra("menu_type", menuType).putExtra("from_page", "home");
        activity = Robolectric.buildActivity(HistoryAndFavoriteActivity.class, intent).setup().get();
        screen = activity.getWindow().getDecorView();
        list = detail().findViewById(R.id.recycler_view);
        idleUntil(() -> list.getChildCount() > 0);
    }

    private View detail() {
        return activity.findViewById(R.id.history_detail_fragment);
    }

    /** The confirmation's window, which has the keys while it shows. */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * The key is built the same way HistoryDao builds it from video id and episode, so different
     * episodes of one video are separate rows.
     */
    private static HistoryMd history(String aid, String name, String episode, long time) {
        HistoryMd history = new HistoryMd();
        history.setId(HistoryDao.buildKey(aid, episode));
        history.setAid(aid);
        history.setName(name);
        history.setNowEpisodes(episode);
        history.setUpdateTime(time);
        return history;
    }
}
