package com.valritix.tv.activity;

import static com.valritix.tv.Screens.idleUntil;
import static com.valritix.tv.Screens.press;
import static com.valritix.tv.Screens.texts;
import static org.junit.Assert.assertEquals;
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
    private RecyclerView list;

    @Before
    public void watchedAndFavoured() {
        HistoryDao.getInstance().deleteAll();
        FavoriteDao.getInstance().deleteAll();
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
        assertEquals(Arrays.asList("看到第5集", "山河故人家", "看到第1集", "星海远航"), texts(list));
        list.getChildAt(0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("5", ((HistoryMd) play.getSerializableExtra("video_history")).getNowEpisodes());

        // UP in the menu: the favourites
        press(activity.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_UP);
        idleUntil(() -> texts(detail()).contains("长街追击"));
        RecyclerView favorites = detail().findViewById(R.id.recycler_view);
        assertEquals(1, favorites.getChildCount());
        favorites.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("video_id"));
    }

    @Test
    public void menuKeyEditsTheHistoryDeletingOneVideoOrAll() throws Exception {
        open(1);
        View deleteAll = activity.findViewById(R.id.btn_delete_all);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        idleUntil(() -> !list.hasPendingAdapterUpdates());
        assertEquals(View.VISIBLE, deleteAll.getVisibility());

        // cancelled: nothing is deleted
        list.getChildAt(0).performClick();
        confirm(R.id.cancel_btn);
        assertEquals(3, HistoryDao.getInstance().queryAll().size());

        list.getChildAt(0).performClick();
        assertEquals("确定删除这条记录吗？", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0));
        confirm(R.id.ok_btn);
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("看到第1集", "星海远航"), texts(list));
        assertTrue(HistoryDao.getInstance().listByAid("2001").isEmpty());

        deleteAll.performClick();
        confirm(R.id.ok_btn);
        idleUntil(() -> HistoryDao.getInstance().queryAll().isEmpty());
        assertTrue(texts(detail()).contains("暂无观看记录"));
        assertEquals(1, FavoriteDao.getInstance().queryAll().size());
    }

    private void open(int menuType) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryAndFavoriteActivity.class)
                .putExtra("menu_type", menuType).putExtra("from_page", "home");
        activity = Robolectric.buildActivity(HistoryAndFavoriteActivity.class, intent).setup().get();
        list = detail().findViewById(R.id.recycler_view);
        idleUntil(() -> list.getChildCount() > 0);
    }

    private View detail() {
        return activity.findViewById(R.id.history_detail_fragment);
    }

    private static void confirm(int button) throws Exception {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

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
