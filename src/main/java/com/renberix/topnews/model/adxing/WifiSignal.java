/*
 * One scanned access point for a bid request: the loader sets mac from ScanResult.BSSID and rssi
 * from its level converted to text.
 */
package com.renberix.topnews.model.adxing;

public class WifiSignal {
    /**
     * wifi mac地址
     */
    private String mac;
    /**
     * 接入点信号强度，单位为dBm
     */
    private String rssi;

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getRssi() {
        return this.rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

}
