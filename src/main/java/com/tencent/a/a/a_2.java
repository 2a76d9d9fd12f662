package com.tencent.a.a;

public interface a_2 {

	void a(b_2 location, double value, int code, String message);

}
