package com.valritix.tv.util;

import com.apkfuns.logutils.LogUtils;

import java.util.concurrent.Callable;

import rx.android.schedulers.AndroidSchedulers;
import rx.f_2;
import rx.schedulers.Schedulers;

public class RxTasks {

    public static <T> rx.i subscribeAsync(AsyncCallable<T> callable) {
        return f_2.a((Callable<T>) callable::compute)
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .a(new rx.g<T>() {
                    @Override
                    public void a(Throwable e) {
                        LogUtils.e("Callable error:" + e);
                        callable.onError(e);
                    }

                    @Override
                    public void a(T t) {
                        callable.onSuccess(t);
                    }
                });
    }

    public static <T> rx.i subscribeCreate(AsyncCallable<T> callable) {
        return f_2.a((f_2.a_2<T>) subscriber -> {
            try {
                subscriber.a(callable.compute());
            } catch (Exception e) {
                subscriber.a(e);
            }
        })
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .a(new rx.g<T>() {
                    @Override
                    public void a(Throwable e) {
                        LogUtils.e("Callable error:" + e);
                        callable.onError(e);
                    }

                    @Override
                    public void a(T t) {
                        callable.onSuccess(t);
                    }
                });
    }

    public static void unsubscribeQuietly(rx.i subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
