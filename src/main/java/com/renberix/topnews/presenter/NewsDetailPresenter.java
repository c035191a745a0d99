/*
 * Attaches an ArticleDetailView to BasePresenter and adds no requests or behavior of its own.
 */
package com.renberix.topnews.presenter;

import com.renberix.topnews.base.BasePresenter;
import com.renberix.topnews.view.ArticleDetailView;

public class NewsDetailPresenter extends BasePresenter<ArticleDetailView> {

    public NewsDetailPresenter(ArticleDetailView articleDetailView) {
        super(articleDetailView);
    }
}
