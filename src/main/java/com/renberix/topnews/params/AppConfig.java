package com.renberix.topnews.params;

/**
 * App-wide flags kept in memory for the running process.
 */
public class AppConfig {
    /**
     * Set from the splash reply (is_loadAds). While true the splash and list ads are loaded.
     */
    public static boolean LOAD_ADS = false;

    /**
     * Red dots on the home, video and doctor tabs.
     */
    public static boolean isHomeDotShown = false;
    public static boolean isVideoDotShown = false;
    public static boolean isDoctorDotShown = false;

    public static boolean isLoginChecked = false;

    /**
     * Page kinds of the footprint lists: SINA = read history, QQ = share history. Both show the
     * delete button in YSNewsAdapter; 0 (unset) is any other list.
     */
    public static final int SHARE_REQUEST_CODE_SINA = 1001;
    public static final int SHARE_REQUEST_CODE_QQ = 1002;
}
