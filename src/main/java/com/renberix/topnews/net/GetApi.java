package com.renberix.topnews.net;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface GetApi {
    /**
     * The url is inserted unescaped, so slashes and query text pass through as given.
     */
    @GET("{url}")
    Observable<String> get(@Path(value = "url", encoded = true) String url);
}
