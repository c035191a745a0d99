package com.renberix.topnews.net;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

public interface GetApi {
    /**
     * The url is taken relative to the base url as given, so slashes and query text pass through.
     */
    @GET
    Observable<String> get(@Url String url);
}
