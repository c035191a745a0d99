/*
 * Reuses CommentPresenter's paged comment loading unchanged for a ReplyView, which is therefore a
 * CommentView.
 */
package com.renberix.topnews.presenter;

import com.renberix.topnews.view.ReplyView;

public class ReplyPresenter extends CommentPresenter {
    public ReplyPresenter(ReplyView replyView) {
        super(replyView);
    }
}
