/*
 * Holds the recipient name, team address and team phone for an exchange as plain strings with no
 * checks; being Serializable, all three fields travel with it.
 */
package com.renberix.topnews.model.shopping;

import java.io.Serializable;

public class ExchangeAddress implements Serializable {


    /**
     * These three names match fields in ProductDetailOutput, so values copy across one to one.
     */
    private String receive_name;
    private String team_address;
    private String team_phone;


    public String getTeam_address() {
        return team_address;
    }

    public void setTeam_address(String team_address) {
        this.team_address = team_address;
    }

    public String getTeam_phone() {
        return team_phone;
    }

    public void setTeam_phone(String team_phone) {
        this.team_phone = team_phone;
    }

    public String getReceive_name() {
        return receive_name;
    }

    public void setReceive_name(String receive_name) {
        this.receive_name = receive_name;
    }
}
