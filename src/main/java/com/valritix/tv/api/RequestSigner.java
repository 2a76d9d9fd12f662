/*
 * Mutates the caller's map by adding a "ts" timestamp and then a "sig" signature, and returns the
 * full URL. The signature is computed after "ts" is added, so the timestamp is signed.
 */
package com.valritix.tv.api;

import com.valritix.tv.util.SignUtil;

import java.util.Map;

public class RequestSigner {

    /**
     * 加上时间戳和签名后拼成完整的请求地址
     */
    public static String buildSignedQuery(String url, Map<String, String> params, boolean urlEncode) {
        params.put("ts", String.valueOf(System.currentTimeMillis()));
        params.put("sig", SignUtil.getSig(params));
        return ApiRequest.buildUrl(url, params, urlEncode);
    }
}
