/*
 * Holds one team member's user id, head portrait path, nick name and team number as private
 * strings with plain accessors.
 */
package com.renberix.topnews.model.me;

/**
 * 团队成员参数实体
 */

public class TeamMemberInfo {

    private String  user_id;//团队，队员ID
    private String head_portrait;//头像路径
    private String nick_name;//用户昵称

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getTeam_no() {
        return team_no;
    }

    public void setTeam_no(String team_no) {
        this.team_no = team_no;
    }

    /**
     * Declared last but treated like the others; it stays null until setTeam_no is called.
     */
    private String team_no;//团队编号
}
