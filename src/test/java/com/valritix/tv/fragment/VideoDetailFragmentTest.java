/*
 * Tests the video detail screen, using one backend for the whole class. A series shows its tabs
 * and episodes, lets the remote enter the episode list, toggles its favorite state and plays
 * episode 1. A history entry for an episode that is no longer listed still plays episode 1. The
 * poster shows the picture that the backend serves. Fragments inside VideoDetailFragment are found
 * by class through findFragment, and several steps poll with idleUntil because the data arrives
 * over the network.
 */
package com.valritix.tv.fragment;

import static com.valritix.tv.Screens.drawn;
import static com.valritix.tv.Screens.idleUntil;
import static com.valritix.tv.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valritix.tv.R;
import com.valritix.tv.activity.VideoActivity;
import com.valritix.tv.activity.VideoDetailActivity;
import com.valritix.tv.dao.HistoryDao;
import com.valritix.tv.data.model.EpisodeMd;
import com.valritix.tv.data.model.HistoryMd;
import com.valritix.tv.databinding.VideoDetailBinding;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailFragmentTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void seriesShowsItsEpisodesFavoriteTabAndPlaysTheFirstEpisode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("video_id", "2001");
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        VideoDetailFragment detail = (VideoDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The episode fragment is created and filled after the data arrives, so the test waits
        // both for it to exist and for its adapter to be non-empty.
        idleUntil(() -> detail.findFragment(VideoDetailEpisodeFragment.class) != null
                && detail.findFragment(VideoDetailEpisodeFragment.class).adapter.getItemCount() > 0);
        VideoDetailEpisodeFragment episodes = detail.findFragment(VideoDetailEpisodeFragment.class);
        // Video 2001 has four pages in the tab pager and 24 episodes.
        assertEquals(4, detail.pagerAdapter.getCount());
        assertEquals(24, episodes.adapter.getItemCount());

        // DOWN from the choose button enters the episode list
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        // The focused row shows 1, which is the first episode.
        assertEquals("1", texts(activity.getWindow().getDecorView().findFocus()).get(0));

        // the favorite tab tells from the start that the video is not among the favorites
        VideoDetailFavoriteFragment favorite = detail.findFragment(VideoDetailFavoriteFragment.class);
        // The test waits for the message to appear before asserting that it is the first text.
        idleUntil(() -> texts(favorite.getView()).contains("已取消收藏"));
        assertEquals("已取消收藏", texts(favorite.getView()).get(0));
        // Clicking the favorite button toggles the state, and the tab then shows the success
        // message.
        activity.findViewById(R.id.btn_favorite).performClick();
        idleUntil(() -> texts(favorite.getView()).contains("收藏成功"));
        assertEquals("收藏成功", texts(favorite.getView()).get(0));

        activity.findViewById(R.id.btn_play).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null); // and the button takes clicks again
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        // getPorder is 1, so the first episode was chosen.
        assertEquals("1", ((EpisodeMd) play.getSerializableExtra("video_episode")).getPorder());
    }

    @Test
    public void historyOfAnEpisodeNoLongerListedPlaysTheFirstEpisode() throws Exception {
        HistoryMd history = new HistoryMd();
        history.setId(HistoryDao.buildKey("2001", "30"));
        history.setAid("2001");
        // Episode 30 lies beyond the 24 episodes that 2001 lists, so this history points at an
        // episode that is gone.
        history.setNowEpisodes("30");
        history.setUpdateTime(System.currentTimeMillis());
        HistoryDao.getInstance().createOrUpdate(history);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("video_id", "2001");
            VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
            // The button is clicked on every poll, because it starts nothing until the detail has
            // loaded.
            idleUntil(() -> {
                activity.findViewById(R.id.btn_play).performClick();
                return shadowOf(activity).peekNextStartedActivity() != null;
            });
            Intent play = shadowOf(activity).getNextStartedActivity();
            assertEquals("1", ((EpisodeMd) play.getSerializableExtra("video_episode")).getPorder());
        } finally {
            // The entry is removed in finally, so a failed assertion does not leave it behind for
            // other tests.
            HistoryDao.getInstance().deleteAll();
        }
    }

    @Test
    public void thePosterShowsTheCatalogsPictureDecoded() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("video_id", "1001");
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        VideoDetailFragment detail = (VideoDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        SimpleDraweeView poster = ((VideoDetailBinding) detail.getBinding()).poster;
        // the backend's picture of http://img.example/poster/1001.png: one colour, from its path
        int colour = java.awt.Color.HSBtoRGB(("/poster/1001.png".hashCode() & 0xFFFF) / 65536f, 0.5f, 0.8f);
        // The test polls because the image loads and decodes asynchronously.
        idleUntil(() -> centre(poster) == colour);
        assertEquals(colour, centre(poster));
    }

    /** The colour that the view shows at its centre, drawn as the screen draws it. */
    private static int centre(View view) {
        // The 0 returned before layout can never equal the opaque colour from HSBtoRGB, so the
        // wait goes on.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return 0; // not laid out yet
        }
        return drawn(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }
}
