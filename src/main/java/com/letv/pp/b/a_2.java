package com.letv.pp.b;

public interface a_2 {
	void a();

	void a(boolean loading);
}
