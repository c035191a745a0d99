/*
 * Carries the reply to an article operation: result and return codes, a reason, an operation
 * count, a top limit, a red money amount and a releases number. The class is Serializable, and
 * every field is a public String with plain accessors.
 */
package com.renberix.topnews.model.me;

import java.io.Serializable;

public class ArticleShareOutVo implements Serializable {

    public String resultCode;


    public String reason;

    public String returnCode;

    /**
     * Counts and amounts arrive as text, so comparing articleOperationCount with topLimit needs
     * parsing first; a null or non-numeric value makes Integer.parseInt throw.
     */
    public String articleOperationCount;

    public String topLimit; //限制最大数目

    public String redMoney;
    public String releasesNum;
    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getArticleOperationCount() {
        return articleOperationCount;
    }

    public void setArticleOperationCount(String articleOperationCount) {
        this.articleOperationCount = articleOperationCount;
    }

    public String getTopLimit() {
        return topLimit;
    }

    public void setTopLimit(String topLimit) {
        this.topLimit = topLimit;
    }

    public String getRedMoney() {
        return redMoney;
    }

    public void setRedMoney(String redMoney) {
        this.redMoney = redMoney;
    }

    public String getReleasesNum() {
        return releasesNum;
    }

    public void setReleasesNum(String releasesNum) {
        this.releasesNum = releasesNum;
    }
}
