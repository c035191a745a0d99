// Stand-in for AMap's location client (com.amap.api:location 4.0.0, whose client gets no fix off a device: its
// network fixes and addresses come from AMap's own servers). Takes the fix from Android's LocationManager (GPS and
// network providers) and the address from Android's Geocoder, and calls the listener on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private final LocationManager locationManager;
    private final Geocoder geocoder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (started) {
                if (option.isOnceLocation()) {
                    stopLocation();
                }
                deliver(fix(location));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.geocoder = new Geocoder(context, Locale.getDefault());
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Gives the device's last fix first when the cache is allowed (from the first provider in order that has one),
     * and ends there for a single fix; otherwise asks the enabled providers for updates. No enabled provider or no
     * permission gives an error result.
     */
    public void startLocation() {
        stopLocation();
        List<String> providers = providers();
        if (providers.isEmpty()) {
            deliver(new AMapLocation(AMapLocation.ERROR_FAILURE));
            return;
        }
        try {
            if (option.isLocationCacheEnable()) {
                for (String provider : providers) {
                    Location last = locationManager.getLastKnownLocation(provider);
                    if (last != null) {
                        deliver(fix(last));
                        if (option.isOnceLocation()) {
                            return;
                        }
                        break;
                    }
                }
            }
            started = true;
            for (String provider : providers) {
                // Each enabled provider reports on its own, so with both GPS and network on, the
                // listener can get two fixes per interval, unlike AMap's single stream of fixes.
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0, updates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            stopLocation();
            deliver(new AMapLocation(AMapLocation.ERROR_NO_PERMISSION));
        }
    }

    public void stopLocation() {
        if (started) {
            started = false;
            locationManager.removeUpdates(updates);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private List<String> providers() {
        List<String> out = new ArrayList<>();
        String[] order = option.isGpsFirst()
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
        for (String provider : order) {
            if (locationManager.isProviderEnabled(provider)) {
                out.add(provider);
            }
        }
        return out;
    }

    private AMapLocation fix(Location location) {
        AMapLocation result = new AMapLocation(location);
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    StringBuilder text = new StringBuilder();
                    for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                        text.append(a.getAddressLine(i));
                    }
                    result.setAddress(text.toString());
                }
            } catch (Exception e) {
                // no address: the fix stands without one
            }
        }
        return result;
    }

    private void deliver(final AMapLocation location) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
