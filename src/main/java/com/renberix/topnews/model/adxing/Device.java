/*
 * Data holder for the device part of a bid request: hardware and OS strings, screen values, user
 * agent, address, a Geo, and device ids each paired with an md5 field. It only stores what it is
 * given. Nothing here computes the hashes or checks that a plain id matches its md5 field, so the
 * code that fills it must set both.
 */
package com.renberix.topnews.model.adxing;

/**
 * Device block of a BidRequest.
 */
public class Device {
    /**
     * The int fields stay 0 and screen_density stays 0.0 when never set, and a receiver cannot
     * tell those defaults from a real zero.
     */
    private int devicetype;
    private String make;
    private String model;
    private String hwv;
    private String os;
    private String osv;
    /**
     * A free-form string; nothing here checks its format.
     */
    private String size;
    private int pixel_ratio;
    private float screen_density;
    private int screen_orientation;
    private String ua;
    private String ip;
    /**
     * Geo is stored by reference, so later changes to that object show up in this device.
     */
    private Geo geo;
    /**
     * Each raw id sits next to its _md5 field; both are plain strings that stay null until set.
     */
    private String android_id;
    private String android_id_md5;
    private String imei;
    private String imei_md5;
    private String mac;
    private String mac_md5;

    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getHwv() {
        return hwv;
    }

    public void setHwv(String hwv) {
        this.hwv = hwv;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsv() {
        return osv;
    }

    public void setOsv(String osv) {
        this.osv = osv;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getPixel_ratio() {
        return pixel_ratio;
    }

    public void setPixel_ratio(int pixel_ratio) {
        this.pixel_ratio = pixel_ratio;
    }

    public float getScreen_density() {
        return screen_density;
    }

    public void setScreen_density(float screen_density) {
        this.screen_density = screen_density;
    }

    public int getScreen_orientation() {
        return screen_orientation;
    }

    public void setScreen_orientation(int screen_orientation) {
        this.screen_orientation = screen_orientation;
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Geo getGeo() {
        return geo;
    }

    public void setGeo(Geo geo) {
        this.geo = geo;
    }

    public String getAndroid_id() {
        return android_id;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public String getAndroid_id_md5() {
        return android_id_md5;
    }

    public void setAndroid_id_md5(String android_id_md5) {
        this.android_id_md5 = android_id_md5;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImei_md5() {
        return imei_md5;
    }

    public void setImei_md5(String imei_md5) {
        this.imei_md5 = imei_md5;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMac_md5() {
        return mac_md5;
    }

    public void setMac_md5(String mac_md5) {
        this.mac_md5 = mac_md5;
    }
}
