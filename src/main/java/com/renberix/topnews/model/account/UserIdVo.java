/*
 * Carries a single user id string, exposed both as a public field and through accessors.
 */
package com.renberix.topnews.model.account;

public class UserIdVo {
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String userId;
}
