/*
 * Runs one paged load off the main thread and delivers its outcome on the main thread through
 * overridable hooks. load calls onRequestStart, then subscribes to buildRequest, whose
 * subscription calls the subclass's loadData with a callback; that callback's result is routed to
 * onRequestSuccess or onRequestError. The page number is shared state: REFRESH resets it before
 * loadData runs, and each non-empty result advances it by one, so loadData can read getCurrentPage
 * to know which page to fetch. A loading flag is set while a request is out.
 */
package com.valritix.tv.adapter;

import com.apkfuns.logutils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 数据加载器，分页加载
 */
public abstract class PagedListLoader<T> {

    /**
     * Only REFRESH changes behaviour here, by resetting the page; otherwise the mode is just
     * passed through to the hooks.
     */
    public enum RequestMode {
        REFRESH,
        LOAD_MORE,
        LOAD_DATA
    }

    /**
     * onLoadComplete and onFailure each emit a result and then complete the stream, while onFinish
     * only completes it, so it reaches no hook.
     */
    public interface ResultCallback<T> {
        void onFinish();

        void onFailure(Throwable throwable);

        /**
         * 加载完成 回调中的list表示这次加载出来的数据
         */
        void onLoadComplete(ArrayList<T> items);
    }

    /**
     * Holds either the items with their mode or an error; load tells the two apart by whether
     * items is null.
     */
    public class RefreshResult implements Serializable {
        public RequestMode mode;
        public ArrayList<T> items;
        public Throwable error;

        public RefreshResult(RequestMode mode, ArrayList<T> items) {
            this.mode = mode;
            this.items = items;
        }

        public RefreshResult(Throwable error) {
            this.error = error;
        }
    }


    /**
     * Called inside the Observable's subscription on a new thread; it may answer at once or later
     * through the callback.
     */
    public abstract void loadData(ResultCallback<T> resultCallback);

    private boolean loading;
    private int firstPage = 1; // 起始页
    private int pageSize = 10;// 每页显示的条数
    /**
     * Changed only by resetPage, by a REFRESH, and by a non-empty result.
     */
    private int currentPage = firstPage;// 当前页
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();


    public void resetPage() {
        currentPage = firstPage;
    }

    public void load(final RequestMode mode) {

        onRequestStart(mode);
        Observable<RefreshResult> observable = buildRequest(mode);

        // subscribeOn moves the request work to a new thread, and observeOn brings the actions
        // below back to the Android main thread, so the hooks can touch views.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RefreshResult>() {
            @Override
            public void call(RefreshResult refreshResult) {
                LogUtils.d("SubscriberUI:refreshDone");
                // A null items list marks a result built by onFailure; an empty list still counts
                // as success.
                if (refreshResult.items == null) {
                    onRequestError(mode, refreshResult.error);
                } else {
                    onRequestSuccess(mode, refreshResult.items);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Reached when loadData throws while being started, which buildRequest passes on
                // as onError.
                throwable.printStackTrace();
                LogUtils.e("SubscriberUI:handleFailure");

                // Handle failure
                onRequestError(mode, throwable);
            }
        }, new Action0() {
            @Override
            public void call() {
                LogUtils.d("SubscriberUI:handleFinish");
            }
        });

    }

    /**
     * These hooks do nothing by default and run on the main thread; subclasses override the ones
     * they need.
     */
    protected void onRequestError(RequestMode mode, Throwable error) {
    }

    protected void onRequestStart(RequestMode mode) {
    }

    protected void onRequestSuccess(RequestMode mode, ArrayList<T> items) {
    }

    public Observable<RefreshResult> buildRequest(final RequestMode mode) {
        return Observable.create(new Observable.OnSubscribe<RefreshResult>() {

            @Override
            public void call(final Subscriber<? super RefreshResult> subscriber) {

                try {
                    // The reset comes before loadData so that it sees the first page; LOAD_MORE
                    // and LOAD_DATA keep the current page.
                    if (mode == RequestMode.REFRESH) {
                        currentPage = firstPage;
                    }
                    setLoading(true);
                    loadData(new PagedListLoader.ResultCallback<T>() {
                        @Override
                        public void onLoadComplete(ArrayList<T> items) {
                            LogUtils.d("RequestRefresh:onLoadComplete List size:" + items.size());
                            setLoading(false);
                            // Advances before delivery: after page 1 returns 10 items, currentPage
                            // becomes 2, so the next LOAD_MORE asks for page 2; an empty page
                            // keeps the number unchanged.
                            advanceIfNotEmpty(items);
                            subscriber.onNext(new RefreshResult(mode, items));
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            LogUtils.d("RequestRefresh:onFailure");
                            setLoading(false);
                            subscriber.onNext(new RefreshResult(throwable));
                            subscriber.onCompleted();
                        }


                        @Override
                        public void onFinish() {
                            LogUtils.d("RequestRefresh:onFinish");
                            setLoading(false);
                            subscriber.onCompleted();
                        }
                    });

                } catch (Exception e) {

                    // Only exceptions thrown while loadData is being called land here and reach
                    // load's error action.
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(Schedulers.newThread());
    }


    private void advanceIfNotEmpty(ArrayList items) {
        if (items != null && !items.isEmpty()) {
            nextPage();
        }
    }

    private void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void refresh() {
        load(RequestMode.REFRESH);
    }

    public void loadMore() {
        load(RequestMode.LOAD_MORE);
    }

    private void nextPage() {
        currentPage++;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    private ArrayList<T> items = new ArrayList<T>();

}
