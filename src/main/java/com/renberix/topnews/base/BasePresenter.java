/*
 * Ties network work to the life of a view. addSubscription runs each Observable off the main
 * thread, delivers its results on the main thread, and collects the subscription so that
 * detachView can cancel them all at once.
 */
package com.renberix.topnews.base;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter holding its view. Requests added with addSubscription run on the io scheduler and
 * deliver on the main thread; detachView drops the view and cancels them.
 */
public class BasePresenter<V> {

    protected V view;

    private CompositeSubscription subscriptions;

    public BasePresenter(V view) {
        this.view = view;
    }

    protected <T> void addSubscription(Observable<T> observable, Subscriber<T> subscriber) {
        // Created on first use, so a presenter that never subscribes holds no composite.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void detachView() {
        view = null;
        if (subscriptions != null) {
            // A CompositeSubscription that has been unsubscribed also cancels anything added to it
            // later, so a detached presenter cannot start new requests.
            subscriptions.unsubscribe();
        }
    }
}
