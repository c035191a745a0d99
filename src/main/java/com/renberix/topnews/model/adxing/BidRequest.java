/*
 * Top-level data holder of a bid request, nesting App, Device, NetworkInfo2 and the list of
 * AdPosition slots; it only stores values and checks nothing. test and tmax are ints and stay 0 if
 * never set, while object fields never set stay null.
 */
package com.renberix.topnews.model.adxing;

import java.util.List;

/**
 * Adxing bid request, sent as JSON (keys from the getters).
 */
public class BidRequest {
    private String id;
    private App app;
    private Device device;
    private NetworkInfo2 network;
    private List<AdPosition> adpos;
    private int test;
    private int tmax;
    private String cur;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public App getApp() {
        return app;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public NetworkInfo2 getNetwork() {
        return network;
    }

    public void setNetwork(NetworkInfo2 network) {
        this.network = network;
    }

    /**
     * Returns the stored list itself, so adding slots through it changes this request.
     */
    public List<AdPosition> getAdpos() {
        return adpos;
    }

    public void setAdpos(List<AdPosition> adpos) {
        this.adpos = adpos;
    }

    public int getTest() {
        return test;
    }

    public void setTest(int test) {
        this.test = test;
    }

    public int getTmax() {
        return tmax;
    }

    public void setTmax(int tmax) {
        this.tmax = tmax;
    }

    public String getCur() {
        return cur;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }
}
