/*
 * Request body for one page of group members. All three values are strings, so the page number and
 * the version flag are sent as text and stay null until set.
 */
package com.renberix.topnews.model.group;

/**
 * Request of getMemberList: one page of a group's members.
 */
public class GroupMemberListIn {
    private String team_id;
    private String pageNo;
    private String new_version;

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getNew_version() {
        return new_version;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }
}
