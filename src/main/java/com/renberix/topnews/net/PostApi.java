package com.renberix.topnews.net;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface PostApi {
    /**
     * url is taken relative to the base url as given, so it may carry slashes and a query.
     */
    @FormUrlEncoded
    @POST
    Observable<String> post(@Url String url, @Field("json") String json);
}
