/*
 * A single constant: the app key for the Umeng SDK.
 */
package com.renberix.topnews.umeng;

/**
 * Umeng settings. The app key is a placeholder for the real one.
 */
public class UmengConfig {
    public static final String appKey = "YOUR_UMENG_APPKEY";
}
