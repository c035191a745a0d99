// Stand-in for AMap's location options (com.amap.api:location; see AMapLocationClient). Only the settings the app
// sets. Those that steer AMap's own positioning service (mode, protocol, HTTP timeout, sensors, Wi-Fi scan, waiting
// for a Wi-Fi refresh) have no counterpart in Android's LocationManager and change nothing here.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public enum AMapLocationProtocol {
        HTTP
    }

    private boolean gpsFirst;
    private long interval = 2000;
    private boolean needAddress = true;
    private boolean onceLocation;
    private boolean locationCacheEnable = true;

    public static void setLocationProtocol(AMapLocationProtocol protocol) {
    }

    public void setLocationMode(AMapLocationMode mode) {
    }

    /** GPS is asked before the network provider. */
    public void setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
    }

    public void setHttpTimeOut(long httpTimeOut) {
    }

    /** Least time between two fixes, in ms. */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** The fix carries the reverse-geocoded address. */
    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** One fix, then the client stops. */
    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setOnceLocationLatest(boolean onceLocationLatest) {
    }

    public void setSensorEnable(boolean sensorEnable) {
    }

    public void setWifiScan(boolean wifiScan) {
    }

    /** A fix the device already has may be given at once. */
    public void setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
    }

    boolean isGpsFirst() {
        return gpsFirst;
    }

    long getInterval() {
        return interval;
    }

    boolean isNeedAddress() {
        return needAddress;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    boolean isLocationCacheEnable() {
        return locationCacheEnable;
    }
}
