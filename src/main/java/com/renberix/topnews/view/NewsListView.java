/*
 * Callback through which a view receives the parsed news items of one list.
 */
package com.renberix.topnews.view;

import com.renberix.topnews.model.NewsItem;

import java.util.List;

/**
 * Receives the news list of one category from NewsListPresenter.
 */
public interface NewsListView {

    void onGetNewsListSuccess(List<NewsItem> newsList);
}
