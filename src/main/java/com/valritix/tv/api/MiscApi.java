/*
 * Holds miscellaneous network calls: a version check that opens the update screen or shows a toast
 * when nothing is newer, a location fetch, and two OkHttp calls whose results are not returned to
 * any caller. The first two go through the inherited request helper with a parameter map filled by
 * addCommonParams. The last two bypass that helper and enqueue on the shared HttpClients client,
 * so their callbacks run on an OkHttp worker thread and only store or log what they get.
 */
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

import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MiscApi extends BaseReporter {
    /**
     * showNoUpdate does two things: it lets the callback show errors, and it makes a "no update"
     * result visible as a toast. A silent background check passes false.
     */
    public static void checkVersion(final Context context, final boolean showNoUpdate) {
        ApiCallbacks.DataCallback<VersionData> callback = new ApiCallbacks.DataCallback<VersionData>() {
            @Override
            protected boolean shouldShowError() {
                return showNoUpdate;
            }

            @Override
            public void onSuccess(BaseData baseData) {
                VersionData data = (VersionData) baseData;
                // The parent callback runs before the update decision; it gets the cast data,
                // which is null when baseData is null.
                super.onSuccess(data);
                LogUtils.d("version now:" + CommonUtil.getAppVersion() + " version server:"
                        + (data != null && data.version != null ? data.version.getVersionName() : null));
                // A null response, a missing version object or hasUpdate() returning false all
                // count as "no update", so the update screen opens only when the server reports a
                // newer version.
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
        addCommonParams(params);
        params.put("system", "Le123Plat106");
        request(0, "https://www.videoportal.example/api/mobileapi/apiupgrade_json.so", VersionData.class, callback, params);
    }

    public static void getLocation(ApiCallbacks.DataCallback<LocationData> dataCallback) {
        request(0, "https://www.videoportal.example/kuaikan/apilocation_json.so", LocationData.class, dataCallback, new HashMap<String, String>());
    }

    public static void reportPublicIp() {
        Request request = new Request.Builder().url("http://1212.ip138.com/ic.asp").build();
        HttpClients.getClient().newCall(request).enqueue(new okhttp3.Callback() {
            // Failures are ignored; the stored IP keeps its previous value.
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {
                try {
                    // indexOf returns -1 when a bracket is missing, so a page without brackets
                    // makes substring throw; the catch logs it and nothing is stored. Example: for
                    // the body "x[abc]y", indexOf gives 1 and 5, so substring(2, 5) returns "abc".
                    String body = response.body().string();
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
        // Asks a local service on port 7006 for up to 10000 log entries and only writes them to
        // the debug log; a failed call is ignored.
        Request request = new Request.Builder().url("http://127.0.0.1:7006/log/text?limit=10000").build();
        HttpClients.getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {
                try {
                    String logs = response.body().string();
                    LogUtils.d("CDE Logs : " + logs);
                } catch (Exception e) {
                    LogUtils.e("Get CDE Logs  error : " + e);
                }
            }
        });
    }
}
