package com.tencent.a.a;

public interface h {

	String a();

	String b();

	String c();

	double d();

	double e();

	double f();

	String g();

	String h();
}
