/*
 * A concrete ApiRequest that adds no behaviour and passes the method, URL, data class and both
 * listeners straight to ApiRequest.
 */
package com.valritix.tv.api;

import com.android.volley.Response;
import com.valritix.tv.data.BaseData;

public class DefaultApiRequest<T extends BaseData> extends ApiRequest<T> {
    
    public DefaultApiRequest(int method, String url, Class<T> dataClass, 
    		Response.Listener<T> successListener, Response.ErrorListener errorListener) {
        super(method, url, dataClass, successListener, errorListener);
    }
}
