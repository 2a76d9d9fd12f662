package com.valritix.tv.fragment;

import static com.valritix.tv.Screens.idleUntil;
import static com.valritix.tv.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valritix.tv.R;
import com.valritix.tv.activity.TopicDetailActivity;
import com.valritix.tv.activity.VideoDetailActivity;

import backend.BackendServer;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailFragmentTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void topicShowsItsTitleAndVideosAndOpensOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("topic_id", "1223");
        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        TopicDetailFragment topic = (TopicDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        idleUntil(() -> topic.adapter.getItemCount() > 0);

        assertEquals(4, topic.adapter.getItemCount());
        assertTrue(texts(topic.getView()).containsAll(Arrays.asList("合家欢", "适合全家一起看", "山河故人家", "江河纪行")));

        topic.recyclerView.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2001", detail.getStringExtra("video_id"));
    }
}
