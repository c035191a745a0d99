/*
 * Posts a NewsQuery, serialized to JSON without the AES step, to a caller-supplied URL and relays
 * the raw response string or the error to a NewsListView2. Both methods send the same request.
 * They differ in the success callback they use and in whether they check the view first:
 * getNewsList always calls the view, while getFreshNewsList skips both callbacks when the view is
 * null.
 */
package com.renberix.topnews.presenter;

import android.content.Context;

import com.renberix.topnews.base.BasePresenter;
import com.renberix.topnews.model.NewsQuery;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.view.NewsListView2;

public class FreshNewsPresenter extends BasePresenter<NewsListView2> {

    public FreshNewsPresenter(NewsListView2 newsListView) {
        super(newsListView);
    }


    public void getNewsList(Context context, NewsQuery newsQuery, String url) {

        HttpUtils.startPost(context, JsonUtil.objectToJsonNoAES(newsQuery), url,
                new HttpCallback2() {
            @Override
            public void success(String response) {
                view.onGetNewsListSuccess(response);
            }

            @Override
            public void failure(ExceptionHandle.ResponeThrowable throwable) {
                view.onGetNewsListFailure(throwable);
            }
        });
    }

    /**
     * Success goes to onFreshNewsListSuccess here, while failure shares onGetNewsListFailure with
     * getNewsList.
     */
    public void getFreshNewsList(Context context, NewsQuery newsQuery, String url) {

        HttpUtils.startPost(context, JsonUtil.objectToJsonNoAES(newsQuery), url, new HttpCallback2() {
            @Override
            public void success(String response) {
                if (view != null) {
                    view.onFreshNewsListSuccess(response);
                }
            }

            @Override
            public void failure(ExceptionHandle.ResponeThrowable throwable) {
                if (view != null) {
                    view.onGetNewsListFailure(throwable);
                }
            }
        });
    }
}
