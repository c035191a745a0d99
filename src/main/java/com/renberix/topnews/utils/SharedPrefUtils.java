/*
 * Reads and writes app preferences by file name and key, always in private mode. Writes use apply,
 * so memory is updated at once and the disk write happens later in the background; a read right
 * after a write already sees the new value. Objects and lists pass through fastjson as text, so
 * they come back only when their class can be rebuilt from that JSON. The boolean helpers work
 * only on the default file.
 */
package com.renberix.topnews.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * SharedPreferences helpers. The 3-argument forms use the default file "Share_file"; the others
 * name their file. Objects and lists are stored as JSON text.
 */
public class SharedPrefUtils {
    public static final String DEFAULT_FILE = "Share_file";

    private static SharedPreferences prefs(Context context, String fileName) {
        // Android keeps one SharedPreferences instance per file name, so repeated lookups share
        // the same in-memory state.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getStringSharePre(Context context, String key, String defValue) {
        return getStringSharePre(context, DEFAULT_FILE, key, defValue);
    }

    public static void setStringSharePre(Context context, String key, String value) {
        setStringSharePre(context, DEFAULT_FILE, key, value);
    }

    public static String getStringSharePre(Context context, String fileName, String key, String defValue) {
        return prefs(context, fileName).getString(key, defValue);
    }

    public static void setStringSharePre(Context context, String fileName, String key, String value) {
        // apply reports no result, so a failed disk write goes unnoticed.
        prefs(context, fileName).edit().putString(key, value).apply();
    }

    public static boolean getBoolSharePre(Context context, String key, boolean defValue) {
        return prefs(context, DEFAULT_FILE).getBoolean(key, defValue);
    }

    public static void setBoolSharePre(Context context, String key, boolean value) {
        prefs(context, DEFAULT_FILE).edit().putBoolean(key, value).apply();
    }

    public static void removeKey(Context context, String fileName, String key) {
        prefs(context, fileName).edit().remove(key).apply();
    }

    /**
     * Removes every key of the file.
     */
    public static void clear(Context context, String fileName) {
        prefs(context, fileName).edit().clear().apply();
    }

    /**
     * Whether the file holds anything.
     */
    public static boolean isHasCatch(Context context, String fileName) {
        // getAll holds keys of every type, so a single stored boolean is enough to count as
        // content.
        return !prefs(context, fileName).getAll().isEmpty();
    }

    public static <T> void setObject(Context context, String fileName, String key, T t) {
        // The whole object is stored as JSON text under one string key and replaces any earlier
        // value.
        prefs(context, fileName).edit().putString(key, JSON.toJSONString(t)).apply();
    }

    /**
     * The stored object, or null when the key is absent.
     */
    public static <T> T getObject(Context context, String fileName, String key, Class<T> cl) {
        String json = prefs(context, fileName).getString(key, null);
        if (json == null) {
            return null;
        }
        // Nothing is caught here, so text under the key that fastjson can't parse into cl makes
        // this call throw.
        return JSON.parseObject(json, cl);
    }

    public static <T> void setList(Context context, String fileName, String key, List<T> list) {
        prefs(context, fileName).edit().putString(key, JSON.toJSONString(list)).apply();
    }

    /**
     * The stored list, or null when the key is absent.
     */
    public static <T> List<T> getList(Context context, String fileName, String key, Class<T> cl) {
        String json = prefs(context, fileName).getString(key, null);
        if (json == null) {
            return null;
        }
        // Each element is built as cl, so the list holds the right type even though generics are
        // erased.
        return JSON.parseArray(json, cl);
    }
}
