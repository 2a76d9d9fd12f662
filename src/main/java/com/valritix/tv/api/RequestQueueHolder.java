/*
 * Holds one process-wide Volley queue built on ApiHttpStack, which getQueue refuses to return
 * before init.
 */
package com.valritix.tv.api;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestQueueHolder {
	private static RequestQueue queue;
	public static RequestQueue getQueue(){
		if (queue == null) {
			throw new IllegalStateException("RequestQueue not initialized");
		}
		return queue;
	}
	
	/**
	 * A second call replaces the queue without stopping the old one.
	 */
	public static void init(Context context){
		queue = Volley.newRequestQueue(context, new ApiHttpStack());
	}
}
