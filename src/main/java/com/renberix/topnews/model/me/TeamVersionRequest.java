/*
 * Holds a user id, a team id and a new_version value as private strings, each with a plain getter
 * and setter and no validation; TeamJoinRequest uses the same three names.
 */
package com.renberix.topnews.model.me;

public class TeamVersionRequest {

    private String user_id;
    private String team_id;
    private String new_version;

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

    public String getNew_version() {
        return new_version;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }
}
