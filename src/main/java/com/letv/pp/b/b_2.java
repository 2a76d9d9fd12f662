package com.letv.pp.b;

public interface b_2 {
	void a();

	void b();
}
