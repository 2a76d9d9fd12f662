/*
 * Work for RxTasks: compute runs off the main thread, and both callbacks default to no-ops.
 */
package com.valritix.tv.util;

public abstract class AsyncCallable<T> {
    public abstract T compute() throws Exception;

    public void onSuccess(T t) {
    }

    public void onError(Throwable e) {
    }
}
