/*
 * Single-field request body; the shop index is requested with just the user id.
 */
package com.renberix.topnews.model.shopping;

/**
 * Request of the shop index (queryIndex).
 */
public class ShoppingInfo {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
