/*
 * Shared base for the app's activities. onCreate inflates the layout named by getLayoutResId,
 * through data binding or plainly. It then caches the toolbar, builds the focus decoration helper
 * and binds views with ButterKnife last. Subclasses change behaviour by overriding the boolean
 * hooks canFinishOnHome, shouldSkipAnalytics and hasDynamicContent, which all return false here.
 * onResume and onPause pair page-start and page-end analytics calls, and onStop triggers the daily
 * environment upload check.
 */
package com.valritix.tv.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.apkfuns.logutils.LogUtils;
import com.valritix.tv.R;
import com.valritix.tv.device.StatsReporter;
import com.valritix.tv.util.IntentNavigator;
import com.valritix.tv.widgetlib.widget.ChooseKeyHelper;
import com.valritix.tv.widgetlib.widget.ItemDecorationBuilder;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set only when hasDynamicContent returns true during onCreate; otherwise it stays null, so
     * getContentHolder returns null for plain layouts.
     */
    private ViewDataBinding contentHolder;
    protected Toolbar toolbar;
    /**
     * Built from decorationBuilder in onCreate, so subclasses can only use it after super.onCreate
     * returns.
     */
    protected ChooseKeyHelper chooseKeyHelper;
    protected ItemDecorationBuilder decorationBuilder;

    /**
     * Read by onOptionsItemSelected: while this returns false, pressing the toolbar home button
     * finishes the activity.
     */
    public boolean canFinishOnHome() {
        return false;
    }

    /**
     * Looks the toolbar up lazily and caches it; if the layout has no R.id.toolbar view it returns
     * null, and each later call searches again.
     */
    public Toolbar getToolbar() {
        if (this.toolbar == null) {
            this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        }
        return this.toolbar;
    }

    protected boolean shouldSkipAnalytics() {
        return false;
    }

    /**
     * When true, onCreate inflates through DataBindingUtil so the binding object can be kept in
     * contentHolder.
     */
    public boolean hasDynamicContent() {
        return false;
    }

    public ViewDataBinding getContentHolder() {
        return this.contentHolder;
    }

    public abstract int getLayoutResId();

    @OnClick({R.id.settings, R.id.btn_search})
    @Optional
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                IntentNavigator.openSearch(this, "home");
                StatsReporter.getInstance().reportSearchButton();
                return;
            case R.id.settings:
                IntentNavigator.openSettings(this);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before the content view is set, so this runs first.
        supportRequestWindowFeature(AppCompatDelegate.FEATURE_ACTION_MODE_OVERLAY);
        super.onCreate(savedInstanceState);
        if (hasDynamicContent()) {
            this.contentHolder = DataBindingUtil.setContentView(this, getLayoutResId());
        } else {
            setContentView(getLayoutResId());
        }
        // Must follow the content view setup, since getToolbar searches the inflated layout.
        this.toolbar = getToolbar();
        this.decorationBuilder = new ItemDecorationBuilder(this);
        this.decorationBuilder.setBackgroundRes(R.drawable.item_border_bg);
        this.chooseKeyHelper = this.decorationBuilder.build();
        // Binding runs last so the layout already exists; subclasses can only use their @BindView
        // fields after super.onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is handled here only while canFinishOnHome is false; otherwise the item goes to the
        // superclass.
        if (item.getItemId() == android.R.id.home && !canFinishOnHome()) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics errors are logged and swallowed so they cannot interrupt pausing.
        try {
            if (!shouldSkipAnalytics()) {
                // The class name string is the page key and matches the onPageStart call in
                // onResume.
                com.umeng.analytics.MobclickAgent.onPageEnd(getClass().toString());
                com.umeng.analytics.MobclickAgent.onPause(this);
            }
        } catch (Exception e) {
            LogUtils.e("analytic error: " + e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (!shouldSkipAnalytics()) {
                com.umeng.analytics.MobclickAgent.onPageStart(getClass().toString());
                com.umeng.analytics.MobclickAgent.onResume(this);
            }
        } catch (Exception e) {
            LogUtils.e("analytic error: " + e);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        StatsReporter.getInstance().uploadEnvIfNewDay();
    }

    // Resources are always resolved with a landscape configuration.
    @Override
    public Resources getResources() {
        Resources r = super.getResources();
        Configuration newConfig = new Configuration();
        // The new configuration starts from defaults, so every field other than orientation passed
        // to updateConfiguration is a default value rather than the current one.
        newConfig.setToDefaults();
        newConfig.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The shared Resources object is updated on every call, so each resource lookup through
        // this activity sees landscape.
        r.updateConfiguration(newConfig, r.getDisplayMetrics());
        return r;
    }
}
