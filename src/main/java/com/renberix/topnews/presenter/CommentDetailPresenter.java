/*
 * Binds a CommentDetailView to the paged comment loading it inherits unchanged from
 * CommentPresenter.
 */
package com.renberix.topnews.presenter;

import com.renberix.topnews.view.CommentDetailView;

public class CommentDetailPresenter extends CommentPresenter {

    public CommentDetailPresenter(CommentDetailView commentDetailView) {
        super(commentDetailView);
    }
}
