/*
 * Callback through which a view receives one loaded page of comments.
 */
package com.renberix.topnews.view;

import com.renberix.topnews.model.AdListResponse;

/**
 * Receives one page of comments from CommentPresenter.
 */
public interface CommentView {

    void onGetCommentSuccess(AdListResponse response);
}
