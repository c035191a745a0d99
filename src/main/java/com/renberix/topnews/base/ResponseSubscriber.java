/*
 * Turns the Subscriber callbacks into a single hook. Every emitted value reaches onSuccess, errors
 * are only logged, and completion does nothing, so a failed request gives the subclass no
 * callback.
 */
package com.renberix.topnews.base;

import com.renberix.topnews.utils.Logger;

import rx.Subscriber;

/**
 * Subscriber for ApiClient calls: each result goes to onSuccess; errors are logged.
 */
public abstract class ResponseSubscriber<T> extends Subscriber<T> {

    protected abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        Logger.e("ResponseSubscriber", String.valueOf(e));
    }

    @Override
    public void onCompleted() {

    }
}
