/*
 * Declares read-only accessors for a location reading: provider, coordinates, accuracy, bearing
 * and time.
 */
package com.tencent.map.geolocation;

public interface TencentLocation {

	/**
	 * 位置来源，如 "gps"
	 */
	String getProvider();

	double getLatitude();

	double getLongitude();

	float getAccuracy();

	float getBearing();

	long getTime();

}
