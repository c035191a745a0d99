package com.renberix.topnews.view;

/**
 * Reply page; pages its comments through CommentPresenter.
 */
public interface ReplyView extends CommentView {
}
