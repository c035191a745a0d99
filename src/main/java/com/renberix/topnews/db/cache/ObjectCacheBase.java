/*
 * Gives cache subclasses generic helpers that store and read an object under a key in a named
 * SharedPreferences file, passing every call straight to SharedPrefUtils.
 */
package com.renberix.topnews.db.cache;

import android.content.Context;

import com.renberix.topnews.utils.SharedPrefUtils;

/**
 * shareprefeference对象缓存基类
 */
public class ObjectCacheBase {
    protected <T> void putObject(Context context, String fileName, String key, T t) {
        SharedPrefUtils.setObject(context, fileName, key, t);
    }

    protected <T> T getObject(Context context, String fileName, String key, Class<T> cl) {
        return SharedPrefUtils.getObject(context, fileName, key, cl);
    }
}
