/*
 * Two stateless checks: whether the active network is connected, and whether a URL uses the http
 * or https scheme.
 */
package com.renberix.topnews.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.URLUtil;

/**
 * Network state and URL checks.
 */
public class NetworkUtils2 {

    /**
     * Whether a network connection is up.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and the lack of an active network both give false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether the url is an http or https address (other schemes are handed to the app).
     */
    public static boolean isNetworkUrl(String url) {
        // Only the scheme prefix is checked; null or empty text gives false.
        return URLUtil.isNetworkUrl(url);
    }
}
