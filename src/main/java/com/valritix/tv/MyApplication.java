package com.valritix.tv;

import android.app.Application;
import android.support.multidex.MultiDexApplication;

import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.c.a.a.a_2;
import com.e.b.b_2;
import com.valritix.tv.api.RequestQueueHolder;
import com.valritix.tv.util.HttpClients;
import com.valritix.tv.util.P2pManager;

public class MyApplication extends MultiDexApplication {

    private static Application instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        RequestQueueHolder.init(this);

        b_2.a(false);

        String curChannel = a_2.a(this);
        LogUtils.d("LightningVideo market:" + curChannel);
        b_2.a(new b_2.b_3(
                this,
                "YOUR_APP_KEY", // appkey
                curChannel  // channel
        ));

        ButterKnife.setDebug(false);

        com.facebook.drawee.a.a.a_2.a(this,
                com.facebook.imagepipeline.b.a.a_2.a(this, HttpClients.getClient()).b());

        LogUtils.getLogConfig()
                .configAllowLog(false)
                .configTagPrefix("LightningVideo");

        P2pManager.getInstance(this).init();
    }

}
