package com.tencent.a.a;

public class e_2 {
	private static boolean a = true;
	public static boolean a() {
		return a;
	}
}
