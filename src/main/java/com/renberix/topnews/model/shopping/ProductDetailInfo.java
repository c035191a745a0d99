/*
 * Request body that pairs a product id with the asking user's id. Both are strings and are not
 * checked here, so unset values stay null.
 */
package com.renberix.topnews.model.shopping;

/**
 * Request of getIntegralCommodityById: product id and user id.
 */
public class ProductDetailInfo {
    private String id;
    private String userId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
