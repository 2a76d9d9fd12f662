/*
 * Process-wide event bus: post pushes any object to every current subscriber, and toObservable
 * filters the stream by type. Late subscribers miss earlier events, and the serialized subject
 * lets posts come from several threads.
 */
package com.valritix.tv.util;

public class RxBus {
    private final rx.subjects.Subject<Object, Object> subject = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());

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

    public <T> rx.Observable<T> toObservable(Class<T> type) {
        return subject.ofType(type);
    }

    public void post(Object event) {
        subject.onNext(event);
    }
}
