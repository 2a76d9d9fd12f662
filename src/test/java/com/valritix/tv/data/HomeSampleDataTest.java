/*
 * Checks that the home data bundled with the app, as loaded by HomeSampleData, holds three
 * categories in a fixed order: recommend, channel and discover. Each category has the kind of
 * items that match its type, and the lists of other kinds checked here are null.
 */
package com.valritix.tv.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.valritix.tv.data.model.HomeCategoryItemMd;
import com.valritix.tv.fragment.HomeSampleData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeSampleDataTest {

    @Test
    public void bundledHomeDataHoldsTheThreeCategoriesWithTheirItems() {
        HomeData data = HomeSampleData.loadHomeData();
        assertEquals(3, data.categoryItems.size());

        HomeCategoryItemMd recommend = data.categoryItems.get(0);
        // Types are compared in lowercase, so the check holds whatever case the bundled data uses.
        assertEquals("recommend", recommend.getType().toLowerCase());
        assertEquals("推荐", recommend.getCategoryName());
        assertFalse(recommend.getRecItems().isEmpty());
        assertEquals("1223", recommend.getRecItems().get(0).getSubjectId());
        // A recommend category leaves its channel list null rather than empty.
        assertNull(recommend.getChannelItems());

        HomeCategoryItemMd channel = data.categoryItems.get(1);
        assertEquals("channel", channel.getType().toLowerCase());
        assertEquals("电影", channel.getChannelItems().get(0).getName());
        assertEquals(2, channel.getChannelItems().get(0).getVt());

        HomeCategoryItemMd discover = data.categoryItems.get(2);
        assertEquals("discover", discover.getType().toLowerCase());
        assertFalse(discover.getTopicItems().isEmpty());
        // The discover category leaves its recommend list null in the same way.
        assertNull(discover.getRecItems());
    }
}
