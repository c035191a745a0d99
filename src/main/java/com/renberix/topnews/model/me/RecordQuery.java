/*
 * Holds a user id, a page number, a type and a creation time as public strings, each with a plain
 * getter and setter.
 */
package com.renberix.topnews.model.me;

public class RecordQuery {

    public String user_id;
    /**
     * pageNo stays a String, so moving to the next page means parsing it, adding one and turning
     * it back into text.
     */
    public String pageNo;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String type;
    public String createTime;
}
