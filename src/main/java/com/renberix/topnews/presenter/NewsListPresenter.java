/*
 * Fetches the news items of one category through the shared API service, logs the list and passes
 * it to the attached NewsListView.
 */
package com.renberix.topnews.presenter;

import java.util.List;

import com.renberix.topnews.utils.Logger;
import com.renberix.topnews.base.ApiClient;
import com.renberix.topnews.base.BasePresenter;
import com.renberix.topnews.base.ResponseSubscriber;
import com.renberix.topnews.model.NewsItem;
import com.renberix.topnews.view.NewsListView;

public class NewsListPresenter extends BasePresenter<NewsListView> {

    public NewsListPresenter(NewsListView newsListView) {
        super(newsListView);
    }

    public void getNewsList(String categoryUuid) {
        addSubscription(ApiClient.getApiService().getNews(categoryUuid), new ResponseSubscriber<List<NewsItem>>() {
            @Override
            protected void onSuccess(List<NewsItem> list) {
                // The whole list is logged through toString before delivery, and an empty list
                // still reaches the view.
                Logger.i(list.toString());
                view.onGetNewsListSuccess(list);
            }
        });
    }
}
