package com.valritix.tv.util;

public class RxBus {
    private final rx.e.c_2<Object, Object> subject = new rx.e.b_2<>(rx.e.a_2.b());

    private static volatile RxBus instance;

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public <T> rx.b_2<T> toObservable(Class<T> type) {
        return subject.b(type);
    }

    public void post(Object event) {
        subject.a(event);
    }
}
