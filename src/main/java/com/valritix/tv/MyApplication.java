/*
 * Sets up process-wide services once, when the application process starts. It keeps a static
 * handle to the application, initialises the request queue, and starts analytics tagged with the
 * install's market channel. It also builds the image pipeline over the shared HTTP client,
 * configures logging and initialises the P2P manager.
 */
package com.valritix.tv;

import android.app.Application;
import android.support.multidex.MultiDexApplication;

import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.mcxiaoke.packer.helper.PackerNg;
import com.umeng.analytics.MobclickAgent;
import com.valritix.tv.api.RequestQueueHolder;
import com.valritix.tv.util.HttpClients;
import com.valritix.tv.util.P2pManager;

public class MyApplication extends MultiDexApplication {

    /**
     * Set in onCreate, so getInstance returns null if it is called before onCreate has run.
     */
    private static Application instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before the init calls below, so any of them that call getInstance get this
        // application rather than null.
        instance = this;

        RequestQueueHolder.init(this);

        MobclickAgent.openActivityDurationTrack(false);

        // Market channel read from the installed package and passed to analytics as its channel.
        String curChannel = PackerNg.getMarket(this);
        LogUtils.d("LightningVideo market:" + curChannel);
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(
                this,
                "YOUR_APP_KEY", // appkey
                curChannel  // channel
        ));

        ButterKnife.setDebug(false);

        // Fresco loads images through the OkHttp client from HttpClients and uses the Java image
        // transcoder.
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this,
                com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory.newBuilder(this, HttpClients.getClient())
                        .setImageTranscoderType(com.facebook.imagepipeline.core.ImageTranscoderType.JAVA_TRANSCODER).build());

        LogUtils.getLogConfig()
                .configAllowLog(false)
                .configTagPrefix("LightningVideo");

        P2pManager.getInstance(this).init();
    }

}
