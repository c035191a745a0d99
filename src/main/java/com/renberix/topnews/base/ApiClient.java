/*
 * Builds one Retrofit service on first use and gives that same instance to every caller. Its two
 * GET calls return rx Observables that send nothing until subscribed, which is how
 * BasePresenter.addSubscription and ResponseSubscriber take them.
 */
package com.renberix.topnews.base;

import com.renberix.topnews.model.AdListResponse;
import com.renberix.topnews.model.NewsItem;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Static access to the Retrofit service of the comment and news-list presenters (JSON through
 * Gson, results as rx Observables). The base URL is the app's GET base; the paths are
 * placeholders.
 */
public class ApiClient {

    private static final String BASE_URL = "https://www.api-server.example/health-mobile-web/";

    private static ApiService apiService;

    /**
     * synchronized makes the null check and the build a single step, so two threads asking at the
     * same moment still share one service; every later call returns the cached one.
     */
    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    public interface ApiService {

        /**
         * All four query values are strings; Retrofit leaves out a query parameter whose value is
         * null, so a caller can drop offset or count by passing null.
         */
        @GET("comments")
        Observable<AdListResponse> getComment(@Query("newsId") String newsId,
                                              @Query("categoryUuid") String categoryUuid,
                                              @Query("offset") String offset,
                                              @Query("count") String count);

        /**
         * Gson reads the reply as a JSON array of NewsItem; a reply it cannot read that way
         * reaches the subscriber's onError.
         */
        @GET("news")
        Observable<List<NewsItem>> getNews(@Query("categoryUuid") String categoryUuid);
    }
}
