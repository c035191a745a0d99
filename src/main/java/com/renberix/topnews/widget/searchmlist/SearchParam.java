/*
 * Carries search request values as strings: the keyword title, a rowNumId paging value, a device
 * number and a user id. It has only accessors.
 */
package com.renberix.topnews.widget.searchmlist;

public class SearchParam {

    private String rowNumId;

    private String title;

    private String deviceNo;

    private String userId;

    public String getRowNumId() {
        return rowNumId;
    }

    public void setRowNumId(String rowNumId) {
        this.rowNumId = rowNumId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
