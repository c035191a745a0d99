/*
 * Reads the display width and height, in pixels, from the activity's resources' display metrics.
 */
package com.renberix.topnews.utils.feedback;

import android.app.Activity;

/**
 * Size of the activity's display in pixels.
 */
public class WindowUtils {

    public static int getWindowWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
