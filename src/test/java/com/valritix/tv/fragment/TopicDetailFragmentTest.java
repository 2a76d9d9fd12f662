/*
 * Checks that a topic whose first load fails shows the error state with a retry. After the backend
 * comes up, the retry fills the list, and the remote can then open a video. No backend is running
 * when the activity starts, which makes the first load fail. The backend is started mid-test and
 * stopped afterwards.
 */
package com.valritix.tv.fragment;

import static com.valritix.tv.Screens.idleUntil;
import static com.valritix.tv.Screens.press;
import static com.valritix.tv.Screens.shows;
import static com.valritix.tv.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.kennyc.view.MultiStateView;
import com.valritix.tv.R;
import com.valritix.tv.activity.TopicDetailActivity;
import com.valritix.tv.activity.VideoDetailActivity;

import backend.BackendServer;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailFragmentTest {
    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void aFailedTopicIsRetriedAndItsVideosOpenWithTheRemote() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("topic_id", "1223");
        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        TopicDetailFragment topic = (TopicDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        View screen = activity.getWindow().getDecorView();
        // stateView, adapter and recyclerView are read straight from the fragment's fields.
        MultiStateView state = topic.stateView;
        // The first load fails because no backend is running yet.
        idleUntil(() -> state.getViewState() == MultiStateView.VIEW_STATE_ERROR);

        // nothing has the focus: the first arrow gives it to the retry
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(screen.findViewById(R.id.retry).isFocused());
        // The backend starts only now, so the retry pressed below is the request that succeeds.
        BackendServer.start();
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        idleUntil(() -> topic.adapter.getItemCount() > 0);
        assertEquals(4, topic.adapter.getItemCount());
        // The texts are read from the whole fragment view, so the topic's name and description are
        // checked together with the video titles.
        assertTrue(texts(topic.getView()).containsAll(Arrays.asList("合家欢", "适合全家一起看", "山河故人家", "江河纪行")));

        // RIGHT gives the focus to the video 山河故人家, which the next line checks.
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(texts(screen.findFocus()).contains("山河故人家"));
        // The focused item is drawn somewhere in the list with the menu border colour.
        assertTrue(shows(topic.recyclerView, activity.getResources().getColor(R.color.color_menu_item_border)));
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // 2001 is the id that the backend gives to 山河故人家.
        assertEquals("2001", detail.getStringExtra("video_id"));
    }
}
