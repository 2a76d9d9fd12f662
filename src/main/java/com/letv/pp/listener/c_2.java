/*
 * Callback contract reporting a percent, a success flag with error code, and seconds.
 */
package com.letv.pp.listener;

public interface c_2 {
	void a(int percent);

	void a(boolean isSuccess, String errorCode);

	void b(int second);
}
