/*
 * Login reply that extends the envelope with the account identity and two status flags. Every
 * value is a string, so the flags are compared as text, such as "1".
 */
package com.renberix.topnews.model.login;

import com.renberix.topnews.model.base.MessageResponseVo;

/**
 * Reply of userLogin; kept whole in the file "loginInfo" while logged in. is_bind_wx is "1" when
 * WeChat is bound, is_join_team tells whether the user is in a family group.
 */
public class UserRegisterResponseVo extends MessageResponseVo {
    /**
     * The object is stored by Java serialization, so changing this id would make a login already
     * saved with the old id fail to read back.
     */
    private static final long serialVersionUID = 1L;

    public String uuid;
    public String userName;
    public String is_bind_wx;
    public String is_join_team;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIs_bind_wx() {
        return is_bind_wx;
    }

    public void setIs_bind_wx(String is_bind_wx) {
        this.is_bind_wx = is_bind_wx;
    }

    public String getIs_join_team() {
        return is_join_team;
    }

    public void setIs_join_team(String is_join_team) {
        this.is_join_team = is_join_team;
    }
}
