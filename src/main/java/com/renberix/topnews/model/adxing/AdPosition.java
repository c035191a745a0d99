/*
 * One-field data holder whose only value is the slot id string; it stays null until setPos_id.
 */
package com.renberix.topnews.model.adxing;

/**
 * An ad slot asked for in a BidRequest.
 */
public class AdPosition {
    private String pos_id;

    public String getPos_id() {
        return pos_id;
    }

    public void setPos_id(String pos_id) {
        this.pos_id = pos_id;
    }
}
