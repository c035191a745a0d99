/*
 * Gathers values about a user and a team: a user, a receiver's name, phone and address, an invite
 * code, a team number and id, a room id and a new_version value. All fields are private strings
 * with plain getters and setters and no checks.
 */
package com.renberix.topnews.model.me;

public class TeamJoinRequest {

    private String user_id;
    private String receive_name;
    private String team_phone;
    private String team_address;
    private String invite_code;
    private String team_no;
    private String team_id;
    private String roomId;
    /**
     * userId and user_id are separate fields with separate accessors, so setting one leaves the
     * other unchanged; a value set through setUserId is not returned by getUser_id.
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getReceive_name() {
        return receive_name;
    }

    public void setReceive_name(String receive_name) {
        this.receive_name = receive_name;
    }

    public String getTeam_phone() {
        return team_phone;
    }

    public void setTeam_phone(String team_phone) {
        this.team_phone = team_phone;
    }

    public String getTeam_address() {
        return team_address;
    }

    public void setTeam_address(String team_address) {
        this.team_address = team_address;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getTeam_no() {
        return team_no;
    }

    public void setTeam_no(String team_no) {
        this.team_no = team_no;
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

    /**
     * Declared after its accessors, which Java permits; TeamVersionRequest has a field with the
     * same name.
     */
    private String new_version;
}
