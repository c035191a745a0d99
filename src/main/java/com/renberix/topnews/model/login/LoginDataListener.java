/*
 * Callback that hands a list of NewsItem to the implementer on success.
 */
package com.renberix.topnews.model.login;

import com.renberix.topnews.model.NewsItem;

import java.util.List;

public interface LoginDataListener {
    void onGetLoginDataSuccess(List<NewsItem> newsItems);
}
