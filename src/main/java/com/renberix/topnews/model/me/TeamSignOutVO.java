/*
 * Extends MessageResponseVo with a team's points and sign count, both private strings.
 */
package com.renberix.topnews.model.me;

import com.renberix.topnews.model.base.MessageResponseVo;

public class TeamSignOutVO extends MessageResponseVo {
    private String team_integral;
    /**
     * As in RelativeGroupDetailOutVO, both values are text and need parsing before any arithmetic.
     */
    private String sign_count;

    public String getTeam_integral() {
        return team_integral;
    }

    public void setTeam_integral(String team_integral) {
        this.team_integral = team_integral;
    }

    public String getSign_count() {
        return sign_count;
    }

    public void setSign_count(String sign_count) {
        this.sign_count = sign_count;
    }
}
