/*
 * Channel screen. It puts a ChannelCategoryFragment in R.id.channel_menu_fragment and passes it
 * the launching intent's extras. It also logs a category page event and scales the padding of the
 * main view.
 */
package com.valritix.tv.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valritix.tv.R;
import com.valritix.tv.fragment.ChannelCategoryFragment;
import com.valritix.tv.util.Analytics;
import com.valritix.tv.widgetlib.util.ScreenScaler;

public class ChannelActivity extends BaseActivity {
    @BindView(R.id.channel_main_view)
    ViewGroup mChannelMainView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_channel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCategoryFragment();
        Analytics.logEvent("page_show_category");
        // mChannelMainView is bound inside super.onCreate, so this call has to come after it.
        ScreenScaler.getInstance().scalePadding(this.mChannelMainView);
    }

    private void showCategoryFragment() {
        // A missing extras bundle is replaced by an empty one, so the fragment always receives
        // arguments.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        Fragment fragment = new ChannelCategoryFragment();
        fragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction().replace(R.id.channel_menu_fragment, fragment).commit();
    }
}
