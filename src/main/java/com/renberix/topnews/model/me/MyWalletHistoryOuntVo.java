/*
 * Wallet history page on the shared envelope, with public fields and accessors. hasNext and pageNo
 * are both text, so paging code must compare the string "true" and parse the page number itself.
 */
package com.renberix.topnews.model.me;

import com.renberix.topnews.model.base.MessageResponseVo;

import java.util.List;

/**
 * One page of the wallet history; hasNext is "true"/"false".
 */
public class MyWalletHistoryOuntVo extends MessageResponseVo {
    public List<WalletRecord> data;
    public String hasNext;
    public String pageNo;

    public List<WalletRecord> getData() {
        return data;
    }

    public void setData(List<WalletRecord> data) {
        this.data = data;
    }

    public String getHasNext() {
        return hasNext;
    }

    public void setHasNext(String hasNext) {
        this.hasNext = hasNext;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }
}
