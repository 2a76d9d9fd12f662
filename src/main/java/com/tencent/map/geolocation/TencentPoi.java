/*
 * Declares read-only accessors for a point of interest's name, address, catalog, distance,
 * coordinates and identifiers.
 */
package com.tencent.map.geolocation;

public interface TencentPoi {

	String getName();

	String getAddress();

	String getCatalog();

	double getDistance();

	double getLatitude();

	double getLongitude();

	String getUid();

	String getDirection();
}
