/*
 * Carries one group member's details as four private strings: an id, an identity value, a head
 * portrait reference and a nick name, reached only through plain getters and setters.
 */
package com.renberix.topnews.model.group;

/**
 * 小组成员参数实体信息
 */

public class GroupMember {

     /**
      * No field is validated or given a default, so each getter returns null until its setter has
      * been called.
      */
     private String team_user_id;
    private String identity;
    private String head_portrait;
    private String nick_name;

    public String getTeam_user_id() {
        return team_user_id;
    }

    public void setTeam_user_id(String team_user_id) {
        this.team_user_id = team_user_id;
    }

    public String getIdentity() {
        return identity;

    }

    public void setIdentity(String identity) {
        this.identity = identity;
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
}
