/*
 * Checks the live favorites screen. A channel saved through LiveSecondChannelDao is listed under
 * the menu heading, and clicking its row starts VideoActivity with that channel's id. The test
 * starts no backend.
 */
package com.valritix.tv.fragment;

import static com.valritix.tv.Screens.idleUntil;
import static com.valritix.tv.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.valritix.tv.R;
import com.valritix.tv.activity.LiveFavoriteActivity;
import com.valritix.tv.activity.VideoActivity;
import com.valritix.tv.dao.LiveSecondChannelDao;
import com.valritix.tv.data.model.LiveSecondChannelMd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveFavoriteMenuFragmentTest {

    @Test
    public void favoriteChannelsAreListedAndOpenTheirLiveStream() throws Exception {
        LiveSecondChannelMd channel = new LiveSecondChannelMd();
        channel.setChannelId(82);
        channel.setChannelName("北京卫视");
        // The channel is stored before the activity is built, so the list can find it when the
        // screen is created.
        LiveSecondChannelDao.getInstance().createOrUpdate(channel);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveFavoriteActivity.class);
        LiveFavoriteActivity activity = Robolectric.buildActivity(LiveFavoriteActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.history_detail_fragment).findViewById(R.id.recycler_view);
        // The rows are bound after setup, so the test polls until the recycler view has a child.
        idleUntil(() -> list.getChildCount() > 0);

        assertEquals("我的收藏", texts(activity.findViewById(R.id.history_menu_fragment)).get(0));
        assertTrue(texts(list).contains("北京卫视"));

        // Robolectric records the started intent instead of launching VideoActivity, so the click
        // is checked through getNextStartedActivity.
        list.getChildAt(0).performClick();
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), live.getComponent().getClassName());
        // The default is 0, so a missing extra fails against 82.
        assertEquals(82, live.getIntExtra("video_live_channel_id", 0));
    }
}
