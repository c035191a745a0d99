/*
 * Holds no logic, only the literal keys of the ad request's query string. Each constant is the
 * exact key sent; for example, adId maps to "adid" and userAgent to "ua". Changing a value changes
 * the request the ad server sees, while renaming a constant changes only the Java side.
 */
package com.renberix.topnews.params;

/**
 * Query parameter names of the Adinall ad request (AdLoader).
 */
public class AdParams {
    public static final String adId = "adid";
    public static final String adType = "adtype";
    public static final String width = "width";
    public static final String height = "height";
    public static final String pkgName = "pkgname";
    public static final String appName = "appname";
    public static final String userAgent = "ua";
    public static final String os = "os";
    public static final String osVersion = "osv";
    public static final String carrier = "carrier";
    public static final String connection = "conn";
    public static final String ip = "ip";
    public static final String brand = "brand";
    public static final String model = "model";
    public static final String uuid = "uuid";
    public static final String anid = "anid";
    public static final String mac = "mac";
    public static final String pw = "pw";
    public static final String ph = "ph";
}
