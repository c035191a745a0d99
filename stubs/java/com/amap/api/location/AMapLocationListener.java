// Stand-in for AMap's location listener (com.amap.api:location, whose client cannot get a fix off a device: it needs
// AMap's own servers and device services). Called with each fix the stand-in client delivers.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
