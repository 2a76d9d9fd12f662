package com.tencent.a.a;

public class g {

	/**
	 * 检测位置是否为GPS
	 */
	public static boolean a(b_2 info) {
		if (info == null)
			return false;
		return "gps".equals(info.a());
	}
}
