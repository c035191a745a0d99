/*
 * Holds one wallet record: an id, an order number, a type, a user id, an amount, an available
 * amount, a creation time and a remark. Every field is a public String with a plain getter and
 * setter, and the fields are declared after the accessors.
 */
package com.renberix.topnews.model.me;

public class WalletRecord {
    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUesrsId() {
        return uesrsId;
    }

    public void setUesrsId(String uesrsId) {
        this.uesrsId = uesrsId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmountAvailable() {
        return amountAvailable;
    }

    public void setAmountAvailable(String amountAvailable) {
        this.amountAvailable = amountAvailable;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String orderNo;
    public String type;
    /**
     * Reached through getUesrsId and setUesrsId, which use the same spelling, so any lookup by
     * name must match it exactly.
     */
    public String uesrsId;
    /**
     * amount and amountAvailable are text, so summing records means parsing each value first.
     */
    public String amount;
    public String amountAvailable;
    public String createtime;
    public String remark;
}
