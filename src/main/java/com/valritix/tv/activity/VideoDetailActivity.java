/*
 * Opens video details by hosting a new VideoDetailFragment in the shared container activity.
 */
package com.valritix.tv.activity;

import android.support.v4.app.Fragment;

import com.valritix.tv.fragment.VideoDetailFragment;

public class VideoDetailActivity extends ContainerActivity {

    @Override
    public Fragment createFragment() {
        return new VideoDetailFragment();
    }
}
