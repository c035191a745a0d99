/*
 * Four callbacks deliver either the raw reply string or the failure, separately for loading a page
 * and for refreshing.
 */
package com.renberix.topnews.view;

import com.renberix.topnews.net.ExceptionHandle;

/**
 * Receives the raw reply strings of the news list requests (FreshNewsPresenter, NewsFetchPresenter).
 * "Get" is the first page or the next page, "Fresh" is the pull-to-refresh of newer items.
 */
public interface NewsListView2 {

    void onGetNewsListSuccess(String messagenews);

    void onGetNewsListFailure(ExceptionHandle.ResponeThrowable responeThrowable);

    void onFreshNewsListSuccess(String messagenews);

    void onFreshNewsListFailure(ExceptionHandle.ResponeThrowable responeThrowable);
}
