/*
 * Home screen. onCreate starts several requests at once: home data, live home data, a public IP
 * report, a version check and a location fix. It also schedules a 3-second splash timeout on
 * mHandler. Either the home data callback or the timeout with bundled sample data calls
 * bindHomeData, which fills the rows, installs HomeFragment, loads the live row and fades out the
 * splash. A one-shot layout listener attaches focus decoration and sets the first focus. Back
 * opens the close-tip screen, and an OK result for request 10001 finishes the activity.
 */
package com.valritix.tv.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.valritix.tv.R;
import com.valritix.tv.api.ApiCallbacks;
import com.valritix.tv.api.CallbackRegistry;
import com.valritix.tv.api.ChannelApi;
import com.valritix.tv.api.MiscApi;
import com.valritix.tv.data.BaseData;
import com.valritix.tv.data.HomeData;
import com.valritix.tv.data.LiveHomeData;
import com.valritix.tv.data.LocationData;
import com.valritix.tv.data.model.HomeCategoryItemMd;
import com.valritix.tv.device.StatsReporter;
import com.valritix.tv.fragment.HomeFragment;
import com.valritix.tv.fragment.HomeSampleData;
import com.valritix.tv.prefs.AppPreferences;
import com.valritix.tv.util.CommonUtil;
import com.valritix.tv.util.IntentNavigator;
import com.valritix.tv.widget.ChannelView;
import com.valritix.tv.widget.HomeLiveView;
import com.valritix.tv.widget.RecommendView;
import com.valritix.tv.widget.TopicView;

public class MainActivity extends BaseActivity implements Handler.Callback, TencentLocationListener {
    /**
     * Background thread whose looper delivers location callbacks; startLocation creates it and
     * stopLocation quits it.
     */
    private HandlerThread locationThread;
    private TencentLocationManager locationClient;
    /**
     * Handles only message 0, the splash timeout, with this activity as its callback.
     */
    private Handler mHandler;
    @BindView(R.id.home_category_fragment)
    ViewGroup mCategoryView;
    @BindView(R.id.channel_scroll_view)
    ChannelView mChannelView;
    @BindView(R.id.home_live_view)
    HomeLiveView mHomeLiveView;
    @BindView(R.id.market_logo)
    ImageView mMarketLogo;
    @BindView(R.id.rec_scroll_view)
    RecommendView mRecView;
    @BindView(R.id.splash_view)
    View mSplashView;
    @BindView(R.id.tools_home_view)
    ViewGroup mToolsView;
    @BindView(R.id.topic_scroll_view)
    TopicView mTopicView;
    /**
     * Set only by HomeDataCallback on success; the splash timeout reads it to decide whether to
     * bind sample data.
     */
    private boolean homeDataLoaded;

    /**
     * Sets homeDataLoaded before binding, so the timeout path knows real data is already on
     * screen.
     */
    private class HomeDataCallback extends ApiCallbacks.DataCallback<HomeData> {
        @Override
        public void onSuccess(BaseData data) {
            super.onSuccess(data);
            MainActivity.this.homeDataLoaded = true;
            MainActivity.this.bindHomeData((HomeData) data);
        }

        @Override
        public void onFailure(BaseData data) {
            super.onFailure(data);
        }
    }

    /**
     * Saves the city returned by the location lookup into preferences.
     */
    private class LocationCallback extends ApiCallbacks.DataCallback<LocationData> {
        @Override
        public void onSuccess(BaseData data) {
            super.onSuccess(data);
            AppPreferences.setCity(((LocationData) data).city);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on the UI thread, so its messages run on the main looper; it must exist before
        // the delayed message below is sent.
        this.mHandler = new Handler(this);
        // Registered before any data arrives; it waits until the category fragment has added
        // children.
        setupCategoryLayoutListener();
        MiscApi.reportPublicIp();
        startLocation();
        this.mRecView.setNextFocusUpId(R.id.settings);
        // The reply may arrive before or after the 3-second timeout below; both paths end in
        // bindHomeData.
        CallbackRegistry.getHome(new HomeDataCallback());
        MiscApi.checkVersion(this, false);
        // Message 0 is the splash timeout: after 3000 ms, handleMessage hides the splash and falls
        // back to sample data if needed.
        this.mHandler.sendEmptyMessageDelayed(0, 3000L);
        CommonUtil.setWindowBackground(this, R.color.black);
        CommonUtil.applyLogo(this.mMarketLogo);
        StatsReporter.getInstance().uploadEnv();
        StatsReporter.getInstance().reportAppStart();
        StatsReporter.getInstance().reportHome();
        ChannelApi.init();
        // A plain callback with no overrides, so this result is not used here; loadLiveHome later
        // makes its own request.
        ChannelApi.getLiveHome(new ApiCallbacks.DataCallback<LiveHomeData>());
        // The tools row is shown only for the duohappy channel.
        this.mToolsView.setVisibility(CommonUtil.isChannel("duohappy") ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending splash timeout so it cannot run after the activity is destroyed.
        this.mHandler.removeMessages(0);
        stopLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Splash timeout: use the bundled home data if nothing was loaded yet.
                hideSplash();
                // Server data that arrived first is kept; otherwise bundled sample data fills the
                // screen.
                if (!this.homeDataLoaded) {
                    bindHomeData(HomeSampleData.loadHomeData());
                    break;
                }
                break;
        }
        return true;
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Only error 0 counts as a fix; any other value is just logged, and updates keep arriving
        // on the 30-second interval.
        if (error == 0) {
            String lat = String.valueOf(location.getLatitude());
            String lng = String.valueOf(location.getLongitude());
            // One fix is enough: updates stop right after the first success.
            stopLocation();
            // Stored as latitude and longitude joined by a comma, for example 31.2,121.4, before
            // the city lookup is requested.
            AppPreferences.setLocation(lat + "," + lng);
            MiscApi.getLocation(new LocationCallback());
            LogUtils.d("Get location latitude:" + lat + " longitude:" + lng);
            return;
        }
        LogUtils.d("Get location error:" + error + " reason:" + reason);
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        LogUtils.d("Location status update name:" + name + " status:" + status + " desc:" + desc);
    }

    /**
     * Can run twice, after the first fix and again in onDestroy. Once the thread has ended,
     * getLooper returns null, so the quit calls are skipped. locationClient is used without a null
     * check, so startLocation must have run.
     */
    public void stopLocation() {
        this.locationClient.removeUpdates(this);
        if (!(this.locationThread == null || this.locationThread.getLooper() == null)) {
            this.locationThread.getLooper().quit();
            this.locationThread.quit();
        }
    }

    public void startLocation() {
        this.locationThread = new HandlerThread("LocationThread");
        this.locationThread.start();
        this.locationClient = TencentLocationManager.getInstance(this);
        // Uses request level 0, a 30000 ms interval and allows cached fixes. Callbacks run on
        // locationThread's looper, not on the UI thread.
        this.locationClient.requestLocationUpdates(TencentLocationRequest.create().setRequestLevel(0).setInterval(30000L).setAllowCache(true), this, this.locationThread.getLooper());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10001 with RESULT_OK finishes and reports the exit; any other result
        // goes to the superclass.
        if (requestCode != 10001 || resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            finish();
            StatsReporter.getInstance().reportAppExit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this activity directly; the confirmation screen's result decides.
        IntentNavigator.openCloseTip(this);
    }

    private void bindHomeData(HomeData data) {
        // Each category goes to a row by its type, ignoring case: channel, discover, and every
        // other type to the recommendation row. Two categories of the same type call setData on
        // the same view twice, and the later call comes last.
        for (HomeCategoryItemMd homeCategoryItemMd : data.categoryItems) {
            String categoryName = homeCategoryItemMd.getCategoryName();
            if (homeCategoryItemMd.getType().equalsIgnoreCase("channel")) {
                this.mChannelView.setData(homeCategoryItemMd.getChannelItems(), categoryName);
            } else if (homeCategoryItemMd.getType().equalsIgnoreCase("discover")) {
                this.mTopicView.setData(homeCategoryItemMd.getTopicItems(), categoryName);
            } else {
                this.mRecView.setData(homeCategoryItemMd.getRecItems(), categoryName);
            }
        }
        // Rows are filled first, then the fragment is installed, then the live row loads, and
        // finally the splash fades.
        showHomeFragment(data);
        loadLiveHome();
        hideSplash();
    }

    private void showHomeFragment(HomeData data) {
        Fragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("home_data", data);
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the replace go through even when data arrives after the
        // activity state has been saved, for example while paused.
        getSupportFragmentManager().beginTransaction().replace(R.id.home_category_fragment, fragment).commitAllowingStateLoss();
    }

    private void setupCategoryLayoutListener() {
        this.mCategoryView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener fires on every layout pass until the fragment has added a child,
                // and only then removes itself, so the work below runs once.
                if (MainActivity.this.mCategoryView.getChildCount() > 0) {
                    // removeOnGlobalLayoutListener exists from API 16; older versions use the
                    // deprecated removeGlobalOnLayoutListener.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        MainActivity.this.mCategoryView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        MainActivity.this.mCategoryView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    MainActivity.this.decorationBuilder.attachTo(MainActivity.this.mRecView);
                    MainActivity.this.decorationBuilder.attachTo(MainActivity.this.mChannelView);
                    MainActivity.this.decorationBuilder.attachTo(MainActivity.this.mTopicView);
                    MainActivity.this.decorationBuilder.attachTo(MainActivity.this.mHomeLiveView);
                    // The first focus goes to the first child of the category container.
                    MainActivity.this.mCategoryView.getChildAt(0).requestFocus();
                }
            }
        });
    }

    private void loadLiveHome() {
        // Bundled live data is shown at once and replaced only if the request succeeds with
        // non-null data.
        this.mHomeLiveView.setData(HomeSampleData.loadLiveHomeData());
        ChannelApi.getLiveHome(new ApiCallbacks.DataCallback<LiveHomeData>() {
            @Override
            public void onSuccess(BaseData data) {
                super.onSuccess(data);
                LiveHomeData liveHomeData = (LiveHomeData) data;
                if (liveHomeData != null) {
                    MainActivity.this.mHomeLiveView.setData(liveHomeData);
                }
            }
        });
    }

    private void hideSplash() {
        // The view becomes GONE only when the fade ends, so a call during the fade starts it
        // again; once it is GONE, calls do nothing.
        if (this.mSplashView.getVisibility() == View.VISIBLE) {
            // Cancels the pending splash timeout so it cannot bind sample data after this point.
            this.mHandler.removeMessages(0);
            Animation fadeout = AnimationUtils.loadAnimation(this, R.anim.fade_out);
            fadeout.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    MainActivity.this.mSplashView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            this.mSplashView.startAnimation(fadeout);
        }
    }
}
