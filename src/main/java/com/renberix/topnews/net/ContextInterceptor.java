/*
 * OkHttp interceptor that reads connectivity once per request. It rewrites the request before
 * proceeding when offline and rewrites the response after proceeding when online.
 */
package com.renberix.topnews.net;

import android.content.Context;

import com.renberix.topnews.utils.NetworkUtils2;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Uses the OkHttp cache while the device is offline: the request is then served from the cache
 * only. Online replies are marked as not to be reused without asking the server.
 */
public class ContextInterceptor implements Interceptor {
    private Context context;

    public ContextInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        boolean connected = NetworkUtils2.isConnected(context);
        if (!connected) {
            // With FORCE_CACHE, OkHttp answers only from the cache and returns a 504 reply when
            // nothing is stored.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        Response response = chain.proceed(request);
        if (connected) {
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=0")
                    .build();
        }
        return response;
    }
}
