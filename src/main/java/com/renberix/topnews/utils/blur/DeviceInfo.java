/*
 * Reports the running system's API level.
 */
package com.renberix.topnews.utils.blur;

import android.os.Build;

/**
 * Facts about the phone that decide whether blurring is done.
 */
public class DeviceInfo {

    /**
     * The API level of the system.
     */
    public int getPhoneSDK() {
        return Build.VERSION.SDK_INT;
    }
}
