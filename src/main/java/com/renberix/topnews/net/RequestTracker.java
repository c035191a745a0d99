/*
 * Defines tracking of in-flight requests keyed by T, each paired with an RxJava Subscription. A
 * request can be removed once done, cancelled alone, or cancelled with all the others.
 */
package com.renberix.topnews.net;

import rx.Subscription;

public interface RequestTracker<T> {
    /**
     * Add a new request to its tracking set.
     */
    void add(T request, Subscription subscription);

    /**
     * Remove a request from its tracking set.
     */
    void remove(T request);

    /**
     * Cancel a request.
     */
    void cancel(T request);

    /**
     * Cancel all of the requests.
     */
    void cancelAll();
}
