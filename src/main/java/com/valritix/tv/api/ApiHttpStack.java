/*
 * Carries out Volley requests over OkHttp, using the client from HttpClients.getSslClient. It
 * merges the request's headers, maps Volley's integer method code to an HTTP verb and attaches a
 * body for methods that carry one. It then runs the call synchronously and converts the response's
 * status, headers and body stream back into a Volley HttpResponse.
 */
package com.valritix.tv.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;
import com.valritix.tv.util.HttpClients;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Volley 的网络层，请求经由 OkHttp 发出
 */
public class ApiHttpStack extends BaseHttpStack {

    /**
     * Indexed by Volley's Request.Method codes, which run GET=0 through PATCH=7; the order must
     * not change.
     */
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};

    /**
     * Blocks the calling Volley network thread until OkHttp answers; an IOException from the call
     * propagates to Volley.
     */
    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());

        // Copies the headers so that putAll does not change the request's own map; for duplicate
        // keys the additional headers win.
        Map<String, String> headers = new HashMap<String, String>(request.getHeaders());
        headers.putAll(additionalHeaders);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // Entries with null values are skipped because OkHttp's header builder rejects null
            // values.
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }

        int method = request.getMethod();
        RequestBody body = null;
        if (method == Request.Method.POST || method == Request.Method.PUT || method == Request.Method.PATCH) {
            byte[] content = request.getBody();
            // Null content becomes an empty array because OkHttp requires a non-null body for
            // POST, PUT and PATCH.
            body = RequestBody.create(MediaType.parse(request.getBodyContentType()),
                    content != null ? content : new byte[0]);
        }
        // Math.max turns Volley's deprecated method code -1 into GET (0), so the index never goes
        // below zero.
        builder.method(METHODS[Math.max(method, Request.Method.GET)], body);

        Response response = HttpClients.getSslClient().newCall(builder.build()).execute();
        Headers responseHeaders = response.headers();
        List<Header> headerList = new ArrayList<Header>();
        for (int i = 0; i < responseHeaders.size(); i++) {
            headerList.add(new Header(responseHeaders.name(i), responseHeaders.value(i)));
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            // Without a body, the response carries only the status code and headers.
            return new HttpResponse(response.code(), headerList);
        }
        // contentLength is -1 when the server gives no length, and the cast keeps that -1.
        return new HttpResponse(response.code(), headerList, (int) responseBody.contentLength(),
                responseBody.byteStream());
    }
}
