package com.renberix.topnews.view;

/**
 * Comment detail page; pages its comments through CommentPresenter.
 */
public interface CommentDetailView extends CommentView {
}
