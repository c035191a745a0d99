/*
 * Keeps one shared Toast so that each call updates and re-shows it rather than stacking new
 * toasts.
 */
package com.renberix.topnews.utils;

import android.widget.Toast;

import com.renberix.topnews.base.BaseApplication;

/**
 * Short toasts in the application context. A new message replaces the one on screen.
 */
public class ToastUtils {
    private static Toast toast;

    public static void showToast(String msg) {
        // The Toast is created lazily on first use against the application instance, not an
        // activity.
        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
