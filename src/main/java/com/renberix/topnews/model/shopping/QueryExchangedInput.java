/*
 * Cursor request for the exchange history: two string fields, with id carrying the cursor and
 * userId naming the owner of the history.
 */
package com.renberix.topnews.model.shopping;

/**
 * Request of getHistoryForPage: id is the last record id shown (empty for the first page).
 */
public class QueryExchangedInput {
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
