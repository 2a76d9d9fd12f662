package com.tencent.map.geolocation;

public class TencentLocationManagerOptions {
	private static boolean a = true;
	public static boolean isLoadLibraryEnabled() {
		return a;
	}
}
