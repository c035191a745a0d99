// Stand-in for AMap's location result (com.amap.api:location; see AMapLocationClient): an Android Location with the
// reverse-geocoded address, the kind of fix and an error code (0 when the fix succeeded).
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {

    /** Fix types as AMap numbers them: 1 GPS, 5 Wi-Fi (network). */
    static final int LOCATION_TYPE_GPS = 1;
    static final int LOCATION_TYPE_WIFI = 5;

    /** Error codes as AMap numbers them: 12 no location permission, 13 no provider could give a fix. */
    static final int ERROR_NO_PERMISSION = 12;
    static final int ERROR_FAILURE = 13;

    private int errorCode;
    private String address = "";
    private int locationType;

    AMapLocation(Location fix) {
        super(fix);
        // Every non-GPS provider is typed Wi-Fi here, and so are last-known fixes given from the
        // cache, whereas AMap has its own types for cell and cached fixes.
        locationType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_WIFI;
    }

    AMapLocation(int errorCode) {
        super("lbs");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address;
    }

    public int getLocationType() {
        return locationType;
    }
}
