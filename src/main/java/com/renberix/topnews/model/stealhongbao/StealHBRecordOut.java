/*
 * Red packet record page on the shared envelope, with public fields that also have accessors.
 * hasNext is text, so the end of the list is found by comparing it with the string "true".
 */
package com.renberix.topnews.model.stealhongbao;

import com.renberix.topnews.model.base.MessageResponseVo;

import java.util.List;

/**
 * One page of red packet records; hasNext is "true"/"false".
 */
public class StealHBRecordOut extends MessageResponseVo {
    public List<RedPacketRecord> data;
    public String hasNext;
    public String pageNo;

    public List<RedPacketRecord> getData() {
        return data;
    }

    public void setData(List<RedPacketRecord> data) {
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
