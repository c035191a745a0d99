/*
 * Request body with four string ids and plain accessors. Nothing is checked here, so every id the
 * server needs must be set before sending; an id never set stays null.
 */
package com.renberix.topnews.model.stealhongbao;

/**
 * Request of doStrealRed: take the red packet red_id of user red_source_id.
 */
public class StealHBDo {
    private String user_id;
    private String team_id;
    private String red_source_id;
    private String red_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getRed_source_id() {
        return red_source_id;
    }

    public void setRed_source_id(String red_source_id) {
        this.red_source_id = red_source_id;
    }

    public String getRed_id() {
        return red_id;
    }

    public void setRed_id(String red_id) {
        this.red_id = red_id;
    }
}
