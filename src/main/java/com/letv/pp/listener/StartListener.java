/*
 * Declares a callback with two notifications, one for starting and one for stopping.
 */
package com.letv.pp.listener;

public interface StartListener {
	void onStarted();

	void onStopped();
}
