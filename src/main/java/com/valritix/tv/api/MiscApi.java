package com.valritix.tv.api;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.valritix.tv.R;
import com.valritix.tv.data.BaseData;
import com.valritix.tv.data.LocationData;
import com.valritix.tv.data.VersionData;
import com.valritix.tv.prefs.AppPreferences;
import com.valritix.tv.util.CommonUtil;
import com.valritix.tv.util.HttpClients;
import com.valritix.tv.util.IntentNavigator;

import d.x;
import d.z;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MiscApi extends BaseReporter {
    public static void checkVersion(final Context context, final boolean showNoUpdate) {
        ApiCallbacks.DataCallback<VersionData> callback = new ApiCallbacks.DataCallback<VersionData>() {
            @Override
            protected boolean isShowToast() {
                return showNoUpdate;
            }

            @Override
            public void onSuccess(BaseData baseData) {
                VersionData data = (VersionData) baseData;
                super.onSuccess(data);
                LogUtils.d("version now:" + CommonUtil.getAppVersion() + " version server:"
                        + (data != null && data.version != null ? data.version.getVersionName() : null));
                if (data == null || data.version == null || !data.version.hasUpdate()) {
                    if (showNoUpdate) {
                        CommonUtil.showToastResource(R.string.version_no_update);
                    }
                    return;
                }
                IntentNavigator.openUpdate(context, data.version);
            }
        };
        Map<String, String> params = new HashMap<>();
        addSignature(params);
        params.put("system", "Le123Plat106");
        request(0, "https://www.videoportal.example/api/mobileapi/apiupgrade_json.so", VersionData.class, callback, params);
    }

    public static void getLocation(ApiCallbacks.DataCallback<LocationData> dataCallback) {
        request(0, "https://www.videoportal.example/kuaikan/apilocation_json.so", LocationData.class, dataCallback, new HashMap<String, String>());
    }

    public static void reportPublicIp() {
        x request = new x.a_2().a("http://1212.ip138.com/ic.asp").d();
        HttpClients.getClient().a(request).a(new d.f() {
            @Override
            public void a(d.e_2 call, IOException e) {
            }

            @Override
            public void a(d.e_2 call, z response) {
                try {
                    String body = response.h().f();
                    // the page shows the address between square brackets
                    String ip = body.substring(body.indexOf("[") + 1, body.indexOf("]"));
                    AppPreferences.setIp(ip);
                } catch (Exception e) {
                    LogUtils.e("Get public ip error : " + e);
                }
            }
        });
    }

    public static void fetchCdeLogs() {
        x request = new x.a_2().a("http://127.0.0.1:7006/log/text?limit=10000").d();
        HttpClients.getClient().a(request).a(new d.f() {
            @Override
            public void a(d.e_2 call, IOException e) {
            }

            @Override
            public void a(d.e_2 call, z response) {
                try {
                    String ip = response.h().f();
                    LogUtils.d("CDE Logs : " + ip);
                } catch (Exception e) {
                    LogUtils.e("Get CDE Logs  error : " + e);
                }
            }
        });
    }
}
