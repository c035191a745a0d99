/*
 * Paged member reply built on the shared envelope. hasNext and pageNo are both text, so the last
 * page is found by comparing hasNext with the string "true", not by reading a boolean.
 */
package com.renberix.topnews.model.group;

import com.renberix.topnews.model.base.MessageResponseVo;

import java.util.List;

/**
 * One page of a group's members; hasNext is "true"/"false".
 */
public class GroupMemberListOut extends MessageResponseVo {
    public List<GroupMember> data;
    public String hasNext;
    public String pageNo;

    public List<GroupMember> getData() {
        return data;
    }

    public void setData(List<GroupMember> data) {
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
