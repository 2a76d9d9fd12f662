package com.tencent.a.a;

public interface b_2 {

	/**
	 * 位置来源，如 "gps"
	 */
	String a();

	double b();

	double c();

	float d();

	float e();

	long f();

}
