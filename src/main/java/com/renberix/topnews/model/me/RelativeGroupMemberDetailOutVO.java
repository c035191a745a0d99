/*
 * Serializable holder for one group member's display data. All three values are strings, so the
 * colonel test is a comparison with "1", and an identity never set stays null.
 */
package com.renberix.topnews.model.me;

import java.io.Serializable;

/**
 * A member of a family group (the colonel or one entry of members). identity is "1" for the
 * colonel, "0" for a member.
 */
public class RelativeGroupMemberDetailOutVO implements Serializable {
    /**
     * A fixed id keeps a serialized member readable after recompiles.
     */
    private static final long serialVersionUID = 1L;

    private String identity;
    private String head_portrait;
    private String nick_name;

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
