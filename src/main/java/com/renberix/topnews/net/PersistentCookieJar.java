/*
 * An OkHttp CookieJar that stores every cookie from a response in a CookieStore and supplies the
 * stored cookies for each outgoing request.
 */
package com.renberix.topnews.net;

import android.content.Context;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 持久cookie
 */
public class PersistentCookieJar implements CookieJar {
    private static final String COOKIE_TAG = "NovateCookieManger";
    /**
     * The cookieStore.
     */
    private static CookieStore cookieStore;
    /**
     * The Context.
     */
    private static Context context;

    /**
     * Instantiates a new Persistent cookie jar.
     */
    public PersistentCookieJar(Context context) {
        // The store and context are static. The first instance creates the store, and later
        // instances reuse it while replacing the context.
        this.context = context;
        if (null == cookieStore) {
            cookieStore = new CookieStore(this.context);
        }
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {

        // A null or empty cookie list is ignored.
        if (null != cookies && cookies.size() > 0) {
            for (Cookie item : cookies) {
                cookieStore.add(url, item);
            }
        }

    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.get(url);
    }
}
