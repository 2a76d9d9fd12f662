/*
 * Hosts a TopicDetailFragment in the shared container activity and logs a page-show analytics
 * event whenever the activity is created.
 */
package com.valritix.tv.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valritix.tv.fragment.TopicDetailFragment;
import com.valritix.tv.util.Analytics;

public class TopicDetailActivity extends ContainerActivity {
    /**
     * {@inheritDoc}
     */
    @Override
    public Fragment createFragment() {
        return new TopicDetailFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Logging runs after base setup on every onCreate, so a recreated activity logs again.
        super.onCreate(savedInstanceState);

        // Log event
        Analytics.logEvent("page_show_find");
    }
}
