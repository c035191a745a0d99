/*
 * Like or follow reply that adds one string field to the shared envelope; the count arrives as
 * text, and any parsing into a number is left to the caller.
 */
package com.renberix.topnews.model.custombean;

import com.renberix.topnews.model.base.MessageResponseVo;

/**
 * Reply of a like or follow: resultCode, reason and the new state or count.
 */
public class GreatFollowOutVO extends MessageResponseVo {
    public String articleOperationCount;

    public String getArticleOperationCount() {
        return articleOperationCount;
    }

    public void setArticleOperationCount(String articleOperationCount) {
        this.articleOperationCount = articleOperationCount;
    }
}
