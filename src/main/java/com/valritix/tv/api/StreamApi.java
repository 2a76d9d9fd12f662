/*
 * Prepares and sends the requests that resolve a video into stream data. getStream, getThirdStream
 * and fetchUpdateStream wait synchronously through fetchSync, which is why they throw
 * InterruptedException and ExecutionException, while updateStreamAsync reports through a callback.
 * buildStreamParams first signs the plain play parameters into a query, encrypts it with AES and
 * Base64-encodes it into lssv. It then returns a second map that carries lssv plus a few clear
 * fields.
 */
package com.valritix.tv.api;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Request;
import com.valritix.tv.data.BaseData;
import com.valritix.tv.data.StreamData;
import com.valritix.tv.data.ThirdStreamData;
import com.valritix.tv.data.UpdateStreamData;
import com.valritix.tv.util.AppConstants;
import com.valritix.tv.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class StreamApi extends BaseReporter {
    /**
     * Returns null without sending any request when url is empty; otherwise an empty eid is sent
     * as "0".
     */
    public static UpdateStreamData fetchUpdateStream(String url, String formats, String eid, String state) throws InterruptedException, ExecutionException {
        UpdateStreamData data = null;

        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(url)) {
            params.put("url", url);
            params.put("formats", formats);
            if (!TextUtils.isEmpty(eid)) {
                params.put("eid", eid);
            } else {
                params.put("eid", "0");
            }
            params.put("state", state);
            addCommonParams(params);

            data = fetchSync(Request.Method.GET, "https://www.videoportal.example/kuaikan/apiupdatestream_json.so", UpdateStreamData.class, params);
        }

        return data;
    }

    /**
     * Unlike the update-stream methods, eid is put as given, so an empty or null eid is not
     * replaced by "0".
     */
    public static Map<String, String> buildThirdStreamParams(String url, String formats, String eid) {
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        params.put("formats", formats);
        params.put("eid", eid);
        addCommonParams(params);

        return params;
    }

    public static Map<String, String> buildStreamParams(String mid, String vid, String pls, String src, String cloudCode, String requestType) {
        Map<String, String> params = new HashMap<>();
        // An empty pls falls back to a fixed default list of four codes.
        if (TextUtils.isEmpty(pls)) {
            pls = "252009,252021,252013,252022";
        }

        if (!TextUtils.isEmpty(src)) {
            params.put("src", src);
        }
        if (!TextUtils.isEmpty(cloudCode)) {
            params.put("cloudcode", cloudCode);
        }
        if (!TextUtils.isEmpty(mid)) {
            params.put("mid", mid);
        }

        // vid is always put, even when empty, while src, cloudcode and mid are added only when
        // non-empty.
        params.put("vid", vid);
        params.put("cdetype", "2");
        params.put("requesttype", "play");
        params.put("tss", "no");
        params.put("pls", pls);

        // the full signed query travels encrypted in the "lssv" parameter
        String query = RequestSigner.buildSignedQuery("https://www.videoportal.example/kuaikan/apijiexi_json.so", params, false);
        // The signed query is built from the endpoint URL and the first map only; the common
        // parameters are not part of it, because addCommonParams is applied only to params2.
        // Base64.DEFAULT inserts line breaks into long output.
        byte[] encrypted = CommonUtil.encryptAes(query);
        String lssv = Base64.encodeToString(encrypted, Base64.DEFAULT);
        // params2 is the map that is actually sent: it repeats the clear-text fields and adds the
        // encrypted lssv, requestType as type, and the device id as uuid.
        Map<String, String> params2 = new HashMap<>();
        if (!TextUtils.isEmpty(src)) {
            params2.put("src", src);
        }
        if (!TextUtils.isEmpty(cloudCode)) {
            params2.put("cloudcode", cloudCode);
        }
        if (!TextUtils.isEmpty(mid)) {
            params2.put("mid", mid);
        }

        params2.put("pls", pls);
        params2.put("lssv", lssv);
        params2.put("requesttype", "play");
        params2.put("cdetype", "2");
        params2.put("type", requestType);
        params2.put("uuid", AppConstants.deviceId);
        addCommonParams(params2);
        return params2;
    }

    /**
     * Uses the same parameters as fetchUpdateStream but sends them asynchronously, skips the
     * empty-url check, and parses the reply only as BaseData.
     */
    public static void updateStreamAsync(String url, String formats, String eid, String state,
                                         ApiCallbacks.DataCallback<BaseData> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        params.put("formats", formats);
        if (!TextUtils.isEmpty(eid)) {
            params.put("eid", eid);
        } else {
            params.put("eid", "0");
        }
        params.put("state", state);
        addCommonParams(params);
        request(Request.Method.GET, "https://www.videoportal.example/kuaikan/apiupdatestream_json.so", BaseData.class, callback, params);
    }

    public static StreamData getStream(String mid, String vid, String pls, String src, String cloudCode, String requestType) throws InterruptedException, ExecutionException {
        return fetchSync(Request.Method.GET, "https://www.videoportal.example/kuaikan/apijiexi_json.so", StreamData.class, buildStreamParams(mid, vid, pls, src, cloudCode, requestType));
    }

    public static ThirdStreamData getThirdStream(String url, String formats, String eid) throws InterruptedException, ExecutionException {
        return fetchSync(Request.Method.GET, "https://www.videoportal.example/kuaikan/apistream_json.so", ThirdStreamData.class, buildThirdStreamParams(url, formats, eid));
    }
}
