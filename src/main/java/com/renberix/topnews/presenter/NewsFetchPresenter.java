/*
 * Posts a RowNumVo, serialized to JSON without the AES step, to a caller-supplied URL and forwards
 * the raw response string or the error to a NewsListView2. getNewsList reports success through
 * onGetNewsListSuccess, and getFreshNewsList reports it through onFreshNewsListSuccess. Both
 * report failure through onGetNewsListFailure.
 */
package com.renberix.topnews.presenter;

import android.content.Context;

import com.renberix.topnews.base.BasePresenter;
import com.renberix.topnews.model.feed.RowNumVo;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.view.NewsListView2;

public class NewsFetchPresenter extends BasePresenter<NewsListView2> {

    public NewsFetchPresenter(NewsListView2 newsListView) {
        super(newsListView);
    }


    public void getNewsList(Context context, RowNumVo rowNum, String url) {
        HttpUtils.startPost(context, JsonUtil.objectToJsonNoAES(rowNum), url,
                new HttpCallback2() {
                    @Override
                    public void success(String response) {
                        // Any exception thrown while the view handles the result is caught and
                        // discarded here, including the NullPointerException from a null view, so
                        // nothing escapes into the HTTP callback.
                        try {
                            view.onGetNewsListSuccess(response);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void failure(ExceptionHandle.ResponeThrowable throwable) {
                        try {
                            view.onGetNewsListFailure(throwable);
                        } catch (Exception e) {
                        }
                    }
                });
    }

    public void getFreshNewsList(Context context, RowNumVo rowNum, String url) {

        // Unlike getNewsList, these callbacks have no try/catch, so an exception from the view, or
        // from a null view, propagates out of the callback.
        HttpUtils.startPost(context, JsonUtil.objectToJsonNoAES(rowNum), url,
                new HttpCallback2() {
                    @Override
                    public void success(String response) {
                        view.onFreshNewsListSuccess(response);
                    }

                    @Override
                    public void failure(ExceptionHandle.ResponeThrowable throwable) {
                        view.onGetNewsListFailure(throwable);
                    }
                });
    }

}
