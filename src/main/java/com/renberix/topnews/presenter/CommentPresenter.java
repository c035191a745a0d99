/*
 * Requests one page of comments for a news item through the shared API service and hands the
 * successful response to the attached CommentView.
 */
package com.renberix.topnews.presenter;

import com.renberix.topnews.base.ApiClient;
import com.renberix.topnews.base.BasePresenter;
import com.renberix.topnews.base.ResponseSubscriber;
import com.renberix.topnews.model.AdListResponse;
import com.renberix.topnews.view.CommentView;

public class CommentPresenter extends BasePresenter<CommentView> {

    public CommentPresenter(CommentView commentView) {
        super(commentView);
    }

    public void getComment(final String newsId, final String categoryUuid, final int page) {

        // Pages are 1-based with ten items each, and both values are sent as strings: page 1 sends
        // offset "0" and size "10", and page 3 sends offset "20".
        addSubscription(ApiClient.getApiService().getComment(newsId, categoryUuid, "" + (page - 1) * 10, "10"), new ResponseSubscriber<AdListResponse>() {
            @Override
            protected void onSuccess(AdListResponse data) {
                view.onGetCommentSuccess(data);
            }
        });
    }
}
