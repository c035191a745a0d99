package com.renberix.topnews.view;

/**
 * View of the article detail page (NewsDetailPresenter).
 */
public interface ArticleDetailView {
}
