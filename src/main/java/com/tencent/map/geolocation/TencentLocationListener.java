package com.tencent.map.geolocation;

public interface TencentLocationListener {

	void onLocationChanged(TencentLocation gpsStatus, int status, String desc);

	void onStatusUpdate(String gpsStatus, int status, String desc);

}
