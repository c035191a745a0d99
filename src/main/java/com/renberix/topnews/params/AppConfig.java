/*
 * Mutable static flags shared across the process. Nothing persists them, so every restart resets
 * them to their initial values, and they have no locking.
 */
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
     * Page kinds (mFrom) of the footprint lists: read history and share history. Both show the
     * delete button in YSNewsAdapter; 0 (unset) is any other list.
     */
    public static final int FROM_READ_HISTORY = 1001;
    /**
     * The two ids must differ from each other and from 0, which marks every other list.
     */
    public static final int FROM_SHARE_HISTORY = 1002;
}
