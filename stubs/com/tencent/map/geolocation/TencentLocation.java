/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation), a device service that no registry
 * serves here: a location fix. Only the members the app calls: getLatitude, getLongitude.
 */
package com.tencent.map.geolocation;

public class TencentLocation {

    private final double latitude;
    private final double longitude;

    TencentLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
