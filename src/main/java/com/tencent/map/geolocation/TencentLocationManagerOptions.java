/*
 * Exposes a static flag through a getter; it starts true and no code here changes it.
 */
package com.tencent.map.geolocation;

public class TencentLocationManagerOptions {
	private static boolean loadLibraryEnabled = true;
	public static boolean isLoadLibraryEnabled() {
		return loadLibraryEnabled;
	}
}
