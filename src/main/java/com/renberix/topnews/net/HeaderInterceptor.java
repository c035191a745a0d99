/*
 * OkHttp interceptor that copies every entry of a fixed header map onto each outgoing request
 * before passing it on down the chain.
 */
package com.renberix.topnews.net;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    /**
     * Kept by reference, so later changes to the caller's map affect subsequent requests.
     */
    private Map<String, String> headers;

    public HeaderInterceptor(Map<String, String> headers) {//头信息
        this.headers = headers;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // A null or empty map leaves the request unchanged.
        if (headers != null && headers.size() > 0) {
            Set<String> keys = headers.keySet();
            for (String headerKey : keys) {
                // addHeader appends rather than replaces, so a name already on the request is sent
                // twice.
                builder.addHeader(headerKey, headers.get(headerKey));
            }
        }
        return chain.proceed(builder.build());
    }
}
