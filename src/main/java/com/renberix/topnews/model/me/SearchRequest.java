/*
 * Holds a user id, a page number and search text as public strings with plain accessors.
 */
package com.renberix.topnews.model.me;

public class SearchRequest {
    public String user_id;
    public String pageNo;
    /**
     * search_data is stored as given, with no trimming and no check for empty text.
     */
    public String search_data;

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

    public String getSearch_data() {
        return search_data;
    }

    public void setSearch_data(String search_data) {
        this.search_data = search_data;
    }
}
