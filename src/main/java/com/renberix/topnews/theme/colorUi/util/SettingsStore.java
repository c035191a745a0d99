/*
 * Writes a string setting through SharedPrefUtils, using the application instance as the context
 * so callers need no Context of their own.
 */
package com.renberix.topnews.theme.colorUi.util;

import com.renberix.topnews.base.BaseApplication;
import com.renberix.topnews.utils.SharedPrefUtils;

/**
 * Static string settings, kept in the app's default preferences file.
 */
public class SettingsStore {

    public static void setString(String key, String value) {
        SharedPrefUtils.setStringSharePre(BaseApplication.getInstance(), key, value);
    }
}
