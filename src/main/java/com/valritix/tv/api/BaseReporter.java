/*
 * Builds API requests and sends them through the shared Volley queue in RequestQueueHolder. GET
 * parameters are signed into the URL by ApiRequest.buildSignedUrl, and other methods attach them
 * with addParams. request delivers results asynchronously through a DataCallback, while fetchSync
 * blocks on a RequestFuture. RequestQueueHolder.init must run first, or every sending call throws.
 */
package com.valritix.tv.api;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;
import com.valritix.tv.api.ApiCallbacks.DataCallback;
import com.valritix.tv.data.BaseData;
import com.valritix.tv.prefs.AppPreferences;
import com.valritix.tv.util.CommonUtil;

import java.util.Map;
import java.util.concurrent.ExecutionException;

public class BaseReporter {

	/**
	 * Writes into the caller's map in place and overwrites any existing values under these five
	 * keys.
	 */
	public static void addCommonParams(Map<String, String> params) {
		params.put("apiversion", "2");
		params.put("platform",
				"YOUR_APP_ID" + CommonUtil.getChannel());
		params.put("plattype", "atv");
		params.put("version", CommonUtil.getAppVersion());
		params.put("city", AppPreferences.getCity());

	}

	private static boolean isGet(int method) {
		return method == Request.Method.GET;
	}

	@SuppressWarnings("unchecked")
	public static <T extends BaseData> void requestNoop(int method,
			String url, Class<T> clazz,
			DataCallback<T> callback, Map<String, String> params) {
	}

	@SuppressWarnings("unchecked")
	public static <T extends BaseData>void request(int method,
			String url, Class<T> clazz,
			DataCallback<T> callback, Map<String, String> params) {
		String newUrl = isGet(method) ? ApiRequest
				.buildSignedUrl(url, params) : url;
		DefaultApiRequest<T> request = new DefaultApiRequest<T>(method, newUrl,
				clazz, callback.createSuccessListener(),
				callback.createErrorListener());
		// For GET the parameters are already in newUrl, so they are attached here only for other
		// methods and only when the map is non-empty.
		if (!isGet(method) && params != null && !params.isEmpty()) {
			request.addParams(params);
		}
		callback.onStart();
		enqueue(request);
	}

	public static <T extends BaseData> T fetchSync(int method, String url,
			Class<T> clazz, Map<String, String> params)
					throws InterruptedException, ExecutionException {
		RequestFuture<T> future = RequestFuture.newFuture();
		String newUrl = isGet(method) ? ApiRequest
				.buildSignedUrl(url, params) : url;
		DefaultApiRequest<T> request = new DefaultApiRequest<T>(method, newUrl,
				clazz, future, future);
		if (!isGet(method) && params != null && !params.isEmpty()) {
			request.addParams(params);
		}
		RequestQueueHolder.getQueue().add(request);
		// Blocks until a response or error arrives, and a Volley error surfaces as
		// ExecutionException. Called on the main thread, where Volley delivers by default, this
		// would never return.
		return future.get();
	}

	public static <T extends BaseData> void enqueue(ApiRequest<T> r) {
		RequestQueueHolder.getQueue().add(r);
	}

	public static void cancelAll() {
		// The filter accepts every request, so this cancels all pending requests on the shared
		// queue, including those of other callers.
		RequestQueueHolder.getQueue().cancelAll(new RequestQueue.RequestFilter() {
			@Override
			public boolean apply(Request<?> request) {
				return true;
			}
		});
	}
}
