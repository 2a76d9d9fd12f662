package com.tencent.a.a;

public interface c_2 {

	void a(b_2 gpsStatus, int status, String desc);

	void a(String gpsStatus, int status, String desc);

}
