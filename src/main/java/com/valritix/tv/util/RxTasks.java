/*
 * Runs an AsyncCallable's compute on the io scheduler and delivers its result or exception to
 * onSuccess or onError on the Android main thread, logging errors first. Both subscribe methods
 * start the work at once and return the Subscription. Callers unsubscribe it, for example through
 * unsubscribeQuietly, to drop callbacks that have not yet arrived.
 */
package com.valritix.tv.util;

import com.apkfuns.logutils.LogUtils;

import java.util.concurrent.Callable;

import rx.android.schedulers.AndroidSchedulers;
import rx.Single;
import rx.schedulers.Schedulers;

public class RxTasks {

    public static <T> rx.Subscription subscribeAsync(AsyncCallable<T> callable) {
        return Single.fromCallable((Callable<T>) callable::compute)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.SingleSubscriber<T>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Callable error:" + e);
                        callable.onError(e);
                    }

                    @Override
                    public void onSuccess(T t) {
                        callable.onSuccess(t);
                    }
                });
    }

    public static <T> rx.Subscription subscribeCreate(AsyncCallable<T> callable) {
        // Same pipeline as subscribeAsync, except that an Exception thrown by compute is caught
        // here and passed to onError by hand.
        return Single.create((Single.OnSubscribe<T>) subscriber -> {
            try {
                subscriber.onSuccess(callable.compute());
            } catch (Exception e) {
                subscriber.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.SingleSubscriber<T>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Callable error:" + e);
                        callable.onError(e);
                    }

                    @Override
                    public void onSuccess(T t) {
                        callable.onSuccess(t);
                    }
                });
    }

    /**
     * Null or already unsubscribed subscriptions are ignored, so this can be called repeatedly.
     */
    public static void unsubscribeQuietly(rx.Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
