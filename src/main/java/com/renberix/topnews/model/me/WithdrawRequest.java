/*
 * Extends AppVersionInfo with a user id and an amount, both public strings with plain accessors.
 */
package com.renberix.topnews.model.me;

import com.renberix.topnews.model.splash.AppVersionInfo;

public class WithdrawRequest extends AppVersionInfo{

    public String userId;
    /**
     * The amount is not checked here for format or sign.
     */
    public String amount;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

}
