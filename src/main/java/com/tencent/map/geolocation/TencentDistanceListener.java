/*
 * Declares a callback that receives a location, a double value, an integer code and a message.
 */
package com.tencent.map.geolocation;

public interface TencentDistanceListener {

	void onDistanceChanged(TencentLocation location, double value, int code, String message);

}
