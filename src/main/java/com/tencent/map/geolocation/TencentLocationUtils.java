/*
 * Tells whether a location's provider is exactly "gps"; a null location or a null provider gives
 * false.
 */
package com.tencent.map.geolocation;

public class TencentLocationUtils {

	/**
	 * 检测位置是否为GPS
	 */
	public static boolean isFromGps(TencentLocation info) {
		if (info == null)
			return false;
		return "gps".equals(info.getProvider());
	}
}
