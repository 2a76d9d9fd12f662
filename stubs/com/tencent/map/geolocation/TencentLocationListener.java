/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation), a device service that no registry
 * serves here: the listener that TencentLocationManager reports fixes to.
 */
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
