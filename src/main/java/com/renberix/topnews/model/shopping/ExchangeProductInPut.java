/*
 * Carries the user id, commodity id and product type for an exchange request, all as strings; the
 * fields are public, so code can change them without going through the setters.
 */
package com.renberix.topnews.model.shopping;

import java.io.Serializable;

public class ExchangeProductInPut implements Serializable {

    public String userId;
    public String integralCommodityId;
    public String product_type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public String getIntegralCommodityId() {
        return integralCommodityId;
    }

    public void setIntegralCommodityId(String integralCommodityId) {
        this.integralCommodityId = integralCommodityId;
    }


    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }
}
