/*
 * Lists the tabs of a video detail screen, each pairing a title string resource with the Fragment
 * class that shows its content.
 */
package com.valritix.tv.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valritix.tv.R;
import com.valritix.tv.fragment.VideoDetailEpisodeFragment;
import com.valritix.tv.fragment.VideoDetailFavoriteFragment;
import com.valritix.tv.fragment.VideoDetailIntroFragment;
import com.valritix.tv.fragment.VideoRelationFragment;

public enum VideoDetailTab {
    VideoDetailIntro(R.string.app_name, VideoDetailIntroFragment.class),
    VideoDetailRelation(R.string.app_name, VideoRelationFragment.class),
    VideoDetailEpisode(R.string.app_name, VideoDetailEpisodeFragment.class),
    VideoDetailFavorite(R.string.app_name, VideoDetailFavoriteFragment.class);

    public final int titleRes;

    public final int descRes;

    public final int iconRes;

    public final int colorRes;

    public final Class<? extends Fragment> fragmentClass;

    /**
     * Each constant is a single shared instance, so this Bundle and anything put into it persist
     * for every use of the tab until changed.
     */
    public Bundle args;

    VideoDetailTab(int titleRes, Class<? extends Fragment> fragmentClass) {
        this.titleRes = titleRes;
        // Only the title and the fragment are supplied, so the description, icon and colour stay
        // 0.
        this.descRes = 0;
        this.iconRes = 0;
        this.colorRes = 0;
        this.fragmentClass = fragmentClass;
        args = new Bundle();
    }
}
