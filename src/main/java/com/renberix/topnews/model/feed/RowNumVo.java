/*
 * Carries row-position text (rowNumId, rowNum, firstRowNum) together with author, device and user
 * ids, each as a public String field with a getter and setter.
 */
package com.renberix.topnews.model.feed;

public class RowNumVo {
    public String getRowNumId() {
        return rowNumId;
    }

    public void setRowNumId(String rowNumId) {
        this.rowNumId = rowNumId;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public String rowNumId;
    public String author_id;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String device_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String user_id;

    public String getRowNum() {
        return rowNum;
    }

    public void setRowNum(String rowNum) {
        this.rowNum = rowNum;
    }

    public String getFirstRowNum() {
        return firstRowNum;
    }

    public void setFirstRowNum(String firstRowNum) {
        this.firstRowNum = firstRowNum;
    }

    /**
     * rowNum and firstRowNum are strings, so comparing or stepping them needs parsing; as plain
     * text, "10" sorts before "9".
     */
    public String rowNum;
    public String firstRowNum;
}
