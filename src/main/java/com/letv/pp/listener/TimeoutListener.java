/*
 * Declares a two-method callback, where onTimeout receives a boolean flag.
 */
package com.letv.pp.listener;

public interface TimeoutListener {
	void a();

	void onTimeout(boolean isTimeOut);
}
