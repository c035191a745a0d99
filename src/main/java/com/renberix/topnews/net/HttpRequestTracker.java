/*
 * Process-wide registry of live Rx subscriptions keyed by a request tag, so a request can be
 * unsubscribed by name later. add replaces any earlier subscription under the same tag without
 * unsubscribing it. cancel and cancelAll unsubscribe and drop entries, while remove and removeAll
 * only drop them.
 */
package com.renberix.topnews.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Subscription;

public class HttpRequestTracker implements RequestTracker<String> {
    private static HttpRequestTracker instance = null;

    private Map<String, Subscription> subscriptions;

    public static HttpRequestTracker get() {
        if (instance == null) {
            synchronized (HttpRequestTracker.class) {
                if (instance == null) {
                    instance = new HttpRequestTracker();
                }
            }
        }
        return instance;
    }

    private HttpRequestTracker() {
        // ConcurrentHashMap lets different threads add and remove tags without outside locks; it
        // rejects null keys and null values.
        subscriptions = new ConcurrentHashMap<>();
    }

    @Override
    public void add(String request, Subscription subscription) {
        subscriptions.put(request, subscription);
    }

    @Override
    public void remove(String request) {
        if (subscriptions.isEmpty()) {
            return;
        }
        subscriptions.remove(request);
    }

    public void removeAll() {
        if (subscriptions.isEmpty()) {
            return;
        }
        subscriptions.clear();
    }


    @Override
    public void cancel(String request) {
        // Only a subscription that is still live is unsubscribed and dropped; a tag that is
        // finished or unknown is left as it is.
        if (isPending(request) && subscriptions != null) {
            subscriptions.get(request).unsubscribe();
            subscriptions.remove(request);
        }
    }

    private boolean isPending(String request) {
        if (subscriptions == null) return false;
        if (subscriptions.isEmpty()) return false;
        if (subscriptions.get(request) == null) return false;
        if (subscriptions.get(request).isUnsubscribed()) return false;
        return !subscriptions.get(request).isUnsubscribed();
    }

    @Override
    public void cancelAll() {
        if (subscriptions.isEmpty()) {
            return;
        }
        // Iterating a ConcurrentHashMap key set does not throw if entries change meanwhile; the
        // map is cleared afterwards, including entries that were already unsubscribed.
        for (String key : subscriptions.keySet()) {
            if (isPending(key)) {
                subscriptions.get(key).unsubscribe();
            }
        }
        subscriptions.clear();
    }

}
