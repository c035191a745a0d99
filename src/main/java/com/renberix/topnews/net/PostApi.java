package com.renberix.topnews.net;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface PostApi {
    /**
     * encoded = true inserts url unescaped, so it may carry slashes and a query.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<String> post(@Path(value = "url", encoded = true) String url, @Field("json") String json);
}
