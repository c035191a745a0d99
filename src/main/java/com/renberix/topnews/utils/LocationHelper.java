/*
 * Starts a single high-accuracy AMap fix and, when it succeeds, stores the coordinates and the fix
 * type for the ad loader to read later. The client lives only for that one fix: the listener stops
 * and destroys it after the first callback, so every new fix needs a new call to initLocation.
 */
package com.renberix.topnews.utils;

import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.renberix.topnews.model.adxing.AdxingAdLoader;

/**
 * One location fix for the ad requests: stores longitude, latitude and the fix type (AMap
 * location type: 1 GPS, 5 Wi-Fi, 6 cell) in the "adxing" prefs through AdxingAdLoader.
 */
public class LocationHelper {
    private AMapLocationClient locationClient;

    public void initLocation(final Activity activity) {
        locationClient = new AMapLocationClient(activity.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        // One fix only and no street address, which this class never reads.
        option.setNeedAddress(false);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Error code 0 marks success; on failure nothing is stored and any earlier values
                // are kept.
                if (location != null && location.getErrorCode() == 0) {
                    // Coordinates are stored as decimal text through + "".
                    AdxingAdLoader.setLonAndLat(activity, location.getLongitude() + "", location.getLatitude() + "");
                    AdxingAdLoader.setGpsType(activity, location.getLocationType() + "");
                }
                // Runs after both success and failure, so the client is released whatever the
                // result.
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
        });
        locationClient.startLocation();
    }
}
