/*
 * Plain location holder for the ad request's device data: three fields with getters and setters
 * and no checks, so a Geo never set reports 0, 0 and type 0.
 */
package com.renberix.topnews.model.adxing;

/**
 * Location block of the Device: latitude, longitude and fix type (1 GPS, 2 network, 0 unknown).
 */
public class Geo {
    private float lat;
    private float lon;
    private int type;

    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public float getLon() {
        return lon;
    }

    public void setLon(float lon) {
        this.lon = lon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
