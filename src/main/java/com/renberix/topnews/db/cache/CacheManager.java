/*
 * Persists objects in one SharedPreferences file (PREFS_NAME) through the ObjectCacheBase helpers
 * and keeps an in-memory map from menu id to an integer menu type. Both stores are reached through
 * the single instance returned by get(). clearAll empties the preferences file and the map
 * together, so neither one outlives the other.
 */
package com.renberix.topnews.db.cache;

import android.content.Context;

import com.renberix.topnews.utils.SharedPrefUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存管理工具类
 */
public class CacheManager extends ObjectCacheBase {
    private static final String PREFS_NAME="siji";

    /**
     * Created lazily by get() on first use and never reset afterwards.
     */
    private static CacheManager instance;
    private CacheManager() {
    }

    public static CacheManager get() {
        if (instance == null) {
            // The second null check inside the class lock stops a thread that waited on the lock
            // from building another instance.
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Held in memory only, so it starts empty in every new process and is filled again by
     * saveMenuType.
     */
    private Map<String, Integer> menuTypes = new HashMap<>();

    public <T> void saveList(Context context, String key, T t) {
        // The old entry is removed before the new value is written, so a key never keeps data from
        // an earlier save.
        SharedPrefUtils.removeKey(context, PREFS_NAME, key);
        putObject(context, PREFS_NAME, key, t);
    }

    public <T> T getList(Context context, String key, Class<T> cl) {
        return getObject(context, PREFS_NAME, key, cl);
    }

    //清除所有数据
    private static void clearPrefs(Context context) {
        SharedPrefUtils.clear(context, PREFS_NAME);
    }

    private void clearMenuTypes() {
        menuTypes.clear();
    }

    public void clearAll(Context context) {
        clearPrefs(context);
        clearMenuTypes();
    }

    /**
     * 判断缓存是否存在
     */
    public boolean isHasCatch(Context context) {
        return SharedPrefUtils.isHasCatch(context, PREFS_NAME);
    }
    public void saveMenuType(String menuId, Integer menuType){
         menuTypes.put(menuId,menuType);
    }
    public int getMenuType(String menuId){
        Integer menuType = menuTypes.get(menuId);
        // An id that was never saved returns 0, so 0 also serves as the default menu type.
        return menuType == null ? 0 : menuType;
    }
}
