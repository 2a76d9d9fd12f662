/*
 * DataCallback turns Volley success and error deliveries into overridable hooks: onSuccess,
 * onFailure and onError. Each delivery ends with onComplete. A response counts as success only
 * when the body is non-null and its code is 200 or 0. Code 100006 also calls onTokenExpired, which
 * calls BaseReporter.cancelAll. BaseParser maps the same hooks onto a paged-list ResultCallback
 * and turns successful data into a list through the subclass's parseData.
 */
package com.valritix.tv.api;

import android.text.TextUtils;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.apkfuns.logutils.LogUtils;
import com.valritix.tv.R;
import com.valritix.tv.adapter.PagedListLoader.RequestMode;
import com.valritix.tv.adapter.PagedListLoader.ResultCallback;
import com.valritix.tv.data.BaseData;
import com.valritix.tv.util.CommonUtil;

import java.util.ArrayList;

public class ApiCallbacks {
	
	public static class DataCallback<T extends BaseData> {
		
		public void onSuccess(BaseData data){
		}
		
		public Response.Listener<T> createSuccessListener() {
			return new Response.Listener<T>() {
				@SuppressWarnings("unchecked")
				@Override
				public void onResponse(T data) {
					try {
						// Example: a body with code 0 goes to onSuccess, a body with code 404 goes
						// to onFailure, and a null body also goes to onFailure.
						if (data == null || (data.code != 200 && data.code != 0)) {
							// Code 100006 still reports the failure first, then runs
							// onTokenExpired.
							if(data != null && data.code == 100006){
								onFailure(data);
								onTokenExpired();
							} else {
								onFailure(data);
							}
						} else {
							onSuccess(data);
						}
					} catch (Exception e) {
						e.printStackTrace();
						onFailure(data);
					} finally {
						// Runs on every path, even if the onFailure inside the catch throws.
						onComplete();
					}
				}
			};
		}

		public void onError(VolleyError error) {
			if (shouldShowError())
				showNetworkError();
		}
		
		/**
		 * The server's msg comes first, then the ErrorCodes lookup. Null data, as sent for parse
		 * and unknown errors, shows nothing.
		 */
		public void onFailure(BaseData data) {
			if(data != null) {
				String errMessage = data.msg;
				if (TextUtils.isEmpty(errMessage)) {
					errMessage = ErrorCodes.getErrorMessage(data.code);
				}
				if (!TextUtils.isEmpty(errMessage) && shouldShowError()
						&& !ErrorCodes.isSilentError(data.code)) {
					CommonUtil.showToast(errMessage);
				}
			}
		}
		
		public void showNetworkError() {
			CommonUtil.showToastResource(R.string.network_error_hint);
		}

		private static boolean isNetworkError(Object error) {
			return error instanceof NetworkError
					|| error instanceof NoConnectionError;
		}

		/**
		 * ParseError, unknown error types and a null error go to onFailure(null), which shows no
		 * toast by default. Network and timeout errors go to onError, which shows the network
		 * hint.
		 */
		public Response.ErrorListener createErrorListener() {
			return new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					try {
						if (error != null) {
							if (error.networkResponse != null) {
								LogUtils.e("Loader error,statusCode: "
										+ error.networkResponse.statusCode);
								switch (error.networkResponse.statusCode) {
									default:
										break;
								}
							} else {
								LogUtils.e("Loader error " + error);
							}
							
							if (error instanceof ParseError){
								LogUtils.e("Loader error ParseError");
								onFailure(null);
							}else if (isNetworkError(error)){
								onError(error);
							} else if (error instanceof TimeoutError) {
								onError(error);
							} else {
								LogUtils.e("Loader error UnKnown Type Error");
								onFailure(null);
							}
						} else {
							LogUtils.e("Loader error null");
							onFailure(null);
						}
					} catch (Exception e) {
						e.printStackTrace();
						onFailure(null);
					} finally {
						onComplete();
					}
				}
			};
		}
		
		/**
		 * Return false to silence the toasts from both onError and onFailure.
		 */
		protected boolean shouldShowError() {
			return true;
		}
		
		public void onStart() {
		}
		
		public void onComplete() {
			
		}
		
		public void onTokenExpired(){
			BaseReporter.cancelAll();
		}
    }
	
	public static abstract class BaseParser<L extends ArrayList, T extends BaseData> extends DataCallback<T> {
		
		private final RequestMode requestMode;
		private final ResultCallback callback;

		public BaseParser(RequestMode requestMode, ResultCallback callback) {
			this.requestMode = requestMode;
			this.callback = callback;
		}

		public BaseParser(ResultCallback callback) {
			this(null, callback);
		}
		
		/**
		 * These overrides are final so a subclass cannot break the order: onLoadComplete or
		 * onFailure first, then onFinish.
		 */
		@Override
		public final void onComplete() {
			callback.onFinish();
		}
		
		@Override
		public final void onError(VolleyError error) {
			callback.onFailure(error);
		}

		@SuppressWarnings("unchecked")
		@Override
		public final void onSuccess(BaseData data) {
			// The cast is unchecked. Whatever parseData returns, including null, goes straight to
			// onLoadComplete.
			callback.onLoadComplete(parseData((T) data));
		}
		
		@Override
		public void onFailure(BaseData data) {
			// Server-side failures report null, while onError passes the Volley error itself.
			// Because both are overridden, no toasts appear for a BaseParser.
			callback.onFailure(null);
		}

		@SuppressWarnings("rawtypes")
		protected abstract L parseData(BaseData data);
	}
}
