/*
 * Exchange history page that pages by cursor instead of page number: last_id from this reply is
 * the value for the next request's id.
 */
package com.renberix.topnews.model.shopping;

import com.renberix.topnews.model.base.MessageResponseVo;

import java.util.List;

/**
 * One page of the exchange history; hasNext is "true"/"false", last_id is the cursor of the next
 * page.
 */
public class ExchangeRecordOutput extends MessageResponseVo {
    /**
     * These fields are private, so unlike the public-field replies they are reached only through
     * the accessors.
     */
    private List<ExchangeRecord> data;
    private String hasNext;
    private String last_id;

    public List<ExchangeRecord> getData() {
        return data;
    }

    public void setData(List<ExchangeRecord> data) {
        this.data = data;
    }

    public String getHasNext() {
        return hasNext;
    }

    public void setHasNext(String hasNext) {
        this.hasNext = hasNext;
    }

    public String getLast_id() {
        return last_id;
    }

    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }
}
