/*
 * Sends a Volley request and decodes the response body with Gson into dataClass, gunzipping first
 * when the response is marked gzip. The decoded object is handed to the success listener after
 * updateData. Parameters collect in a map that starts with a ts timestamp. getParams adds a sig
 * computed by SignUtil over the whole map. Headers ask for gzip and carry device and user
 * identification. The static buildUrl and buildSignedUrl methods build query strings for callers
 * that put parameters in the URL.
 */
package com.valritix.tv.api;

import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.apkfuns.logutils.LogUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.valritix.tv.data.BaseData;
import com.valritix.tv.prefs.AppPreferences;
import com.valritix.tv.prefs.UserPreferences;
import com.valritix.tv.util.AppConstants;
import com.valritix.tv.util.CommonUtil;
import com.valritix.tv.util.GsonHelper;
import com.valritix.tv.util.SignUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class ApiRequest<T extends BaseData> extends Request<T> {

    private final Class<T> dataClass;
    private final Response.Listener<T> successListener;
    private final Gson gson;
    private Map<String, String> params;
    private boolean forceSuccess = false;
    private boolean gzipEnabled = true;

    public ApiRequest(int method, String url, Class<T> dataClass,
                      Response.Listener<T> successListener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        // Timeout of 30000 ms with one retry. A backoff multiplier of 1.0 keeps the retry at 30000
        // ms, so one request can wait about 60 s.
        setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        this.dataClass = dataClass;
        this.successListener = successListener;
        gson = new Gson();
        // Cache entries come from parseCacheHeaders in parseNetworkResponse.
        setShouldCache(true);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        String jsonString = null;
        Response<T> result;
        try {
            // If gunzipping throws IOException, jsonString stays null and the raw bytes are
            // decoded below instead.
            if (gzipEnabled && isGzipped(response)) {
                try {
                    jsonString = new String(gunzip(response.data), "UTF-8");
                } catch (IOException e) {
                    // keep the raw body when it cannot be unzipped
                }
            }
            if (jsonString == null) {
                jsonString = new String(response.data, "UTF-8");
            }
            // Gson returns null for an empty body, so this succeeds with null. DataCallback then
            // treats that null as a failure.
            result = Response.success(gson.fromJson(jsonString, dataClass),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
        	LogUtils.e("error return:" + jsonString);
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    @Override
    protected void deliverResponse(T response) {
        if (forceSuccess) {
            response.code = 200;
            successListener.onResponse(response);
        } else {
            // A null response is still delivered so the listener can report the failure.
            if (response != null) {
				response.updateData();
			}
            successListener.onResponse(response);
        }
    }

    /**
     * The header key must match "Content-Encoding" exactly. Only the value comparison ignores
     * case.
     */
    private boolean isGzipped(NetworkResponse response) {
        Map<String, String> headers = response.headers;
        if (headers == null || headers.isEmpty())
            return false;
        if (headers.containsKey("Content-Encoding")
                && headers.get("Content-Encoding").equalsIgnoreCase("gzip")) {
            return true;
        }
        return false;
    }

    /**
     * Reads 8 KB chunks until read returns -1. Corrupt input throws IOException to the caller, and
     * both streams are closed in finally.
     */
    protected byte[] gunzip(byte[] contentBytes) throws IOException {
        ByteArrayOutputStream out = null;
        GZIPInputStream gunzip = null;
        try {
            ByteArrayInputStream in = new ByteArrayInputStream(contentBytes);
            gunzip = new GZIPInputStream(in);
            byte[] buffer = new byte[8192];
            out = new ByteArrayOutputStream();
            int len = 0;
            while ((len = gunzip.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            if (gunzip != null) {
                gunzip.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    private String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * The signature covers only the params present at this moment, including ts. A param added
     * later is not signed.
     */
    private void signParams() {
        params.put("sig", nullToEmpty(SignUtil.getSig(params)));
    }

    /**
     * Mutates the caller's map. ts is added before sig so the signature covers it, and the URL is
     * always encoded.
     */
    public static String buildSignedUrl(String url, Map<String, String> params) {
        params.put("ts", String.valueOf(System.currentTimeMillis()));
        params.put("sig", SignUtil.getSig(params));
        return buildUrl(url, params, true);
    }

    /**
     * Example: url "a?x=1" with {k: "v w"} and encoding on gives "a?x=1&k=v%20w". A null value
     * gives "k=". Pair order follows the map's iteration order.
     */
    public static String buildUrl(String url, Map<String, String> params, boolean urlEncode) {
        StringBuilder builder = new StringBuilder(url);
        if (null != params) {
            boolean firstAppend = true;
            for (String key : params.keySet()) {
                if (firstAppend) {
                    // Only the first pair checks for an existing "?". Every later pair uses "&".
                    if (url.contains("?")) {
                        builder.append("&");
                    } else {
                        builder.append("?");
                    }
                    firstAppend = false;
                } else {
                    builder.append("&");
                }
                Object value = params.get(key);
                if (value != null) {
                    try {
                        String strValue;
                        if(value instanceof String){
                        	strValue = (String) value;
                        }else{
                        	strValue = GsonHelper.toJson(value);
                        }
                        builder.append(key + "=" + (urlEncode ? Uri.encode(strValue) : strValue));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    builder.append(key + "=");
                }
            }
        }
        return builder.toString();
    }

    /**
     * Null values in the input map are skipped, whereas addParam stores null as "". Creating the
     * map first guarantees ts is present.
     */
    public void addParams(Map<String, String> param) {
        if (params == null) {
        	initParams();
        }

        if (param != null) {
            for (String key : param.keySet()) {
                String value = param.get(key);
                if (value != null) {
                    addParam(key, value);
                }
            }
        }
    }

    public void addParam(String key, String value) {
        if (params == null) {
        	initParams();
        }
        params.put(key, nullToEmpty(value));
    }

    /**
     * ts records when the map was created, not when the request is sent.
     */
    private void initParams() {
        params = new HashMap<String, String>();
        params.put("ts", String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so header values such as the token are re-read every
        // time.
        Map<String, String> headers = new HashMap<String, String>();
        if (gzipEnabled)
            headers.put("Accept-Encoding", "gzip");
        addDeviceHeaders(headers);
        return headers;
    }
    
    /**
     * Static so other requests can attach the same identification headers. Each value is read at
     * call time.
     */
    public static void addDeviceHeaders(Map<String,String> headers){
    	headers.put("k-token", UserPreferences.getToken());
        headers.put("k-appid", "YOUR_APP_ID");
        headers.put("k-market", CommonUtil.getChannel());
        headers.put("k-version", CommonUtil.getAppVersion());
        headers.put("k-terminal", "atv");
        headers.put("k-model", CommonUtil.getModel());
        headers.put("k-screen", CommonUtil.getScreenResolution());
        headers.put("k-os", CommonUtil.getAndroidVersion());
        headers.put("k-sdk", CommonUtil.getSdkVersion());
        headers.put("k-uuid", AppConstants.deviceId);
        headers.put("k-code", "YOUR_APP_CODE");
        headers.put("k-dc", CommonUtil.getDeviceId());
        headers.put("k-apptype", "3");
        headers.put("k-ip", AppPreferences.getIp());
        headers.put("k-location", AppPreferences.getLocation());
        headers.put("k-uid", "");
    }

    @Override
    protected Map<String, String> getParams() {
    	if (params == null){
			initParams();
		}
        signParams();
        return params;
    }
}
