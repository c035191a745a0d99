/*
 * Request body with the user id and the group id as strings. The class checks nothing, so both
 * must be set before the call; unset fields stay null.
 */
package com.renberix.topnews.model.stealhongbao;

/**
 * Request of toStrealRed: the steal page of a group.
 */
public class StealHBGetInfo {
    private String user_id;
    private String team_id;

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
}
