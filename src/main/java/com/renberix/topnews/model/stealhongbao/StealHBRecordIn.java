/*
 * Paged request for red packet records: user, group, page and a kind flag, all strings. optionType
 * is sent as text and must be exactly "0" or "1"; pageNo is text as well.
 */
package com.renberix.topnews.model.stealhongbao;

/**
 * Request of getRedEnvelopesByPage; optionType "0" received, "1" taken by others.
 */
public class StealHBRecordIn {
    private String user_id;
    private String optionType;
    private String team_id;
    private String pageNo;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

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
}
