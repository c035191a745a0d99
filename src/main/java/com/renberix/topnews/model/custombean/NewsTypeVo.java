/*
 * Pairs a news type string with a rowNumId and a lender uuid.
 */
package com.renberix.topnews.model.custombean;

public class NewsTypeVo {
    public String getN_type() {
        return n_type;
    }

    public void setN_type(String n_type) {
        this.n_type = n_type;
    }

    public String getRowNumId() {
        return rowNumId;
    }

    public void setRowNumId(String rowNumId) {
        this.rowNumId = rowNumId;
    }

    public String getLender_uuid() {
        return lender_uuid;
    }

    public void setLender_uuid(String lender_uuid) {
        this.lender_uuid = lender_uuid;
    }

    public String n_type;
    public String rowNumId;
    /**
     * Unlike the other two fields this one is private, so outside code reaches it only through
     * getLender_uuid and setLender_uuid.
     */
    private String lender_uuid;

}
