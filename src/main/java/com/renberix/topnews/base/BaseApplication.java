/*
 * Holds state for the whole process. onCreate records the singleton and the screen size and starts
 * tracking every activity through lifecycle callbacks, so getInstance() and the static sizes are
 * valid only after the application has been created. The activity list grows in onActivityCreated
 * and shrinks in onActivityDestroyed, and exitApp walks that list. The login itself is not held
 * here: a preference flag and an object that ObjectFileUtil stores under the name loginInfo are
 * read or removed on each call.
 */
package com.renberix.topnews.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.bumptech.glide.Glide;
import com.renberix.topnews.model.login.UserRegisterResponseVo;
import com.renberix.topnews.utils.ObjectFileUtil;
import com.renberix.topnews.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The application (manifest name .base.BaseApplication), reached through getInstance(). Holds the
 * screen size and a few app-wide flags, reads and clears the stored login, and keeps the list of
 * live activities so exitApp can close them all.
 */
public class BaseApplication extends Application {

    /**
     * Set in onCreate; code that runs before Application.onCreate gets null from getInstance().
     */
    private static BaseApplication instance;

    /**
     * Screen size in pixels, read in onCreate.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * True while MainActivity is in front.
     */
    public boolean mainActivityInForeground;

    /**
     * Position of the selected main tab.
     */
    public int selectedMainTab;

    /**
     * The user's family-group state ("1" = in a group, "0" = not).
     */
    public String state;

    /**
     * Held in memory only; clearLoginInfo resets the stored isLogined flag but never this field.
     */
    public boolean isLogged;

    /**
     * True while an update download is running.
     */
    private boolean updating;

    /**
     * Holds a reference to every created activity until that activity is destroyed, in creation
     * order.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Read once at start-up; nothing here updates the sizes after a rotation.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * The login saved by UserManager.saveUser, or null.
     */
    public UserRegisterResponseVo getLoginInfo() {
        // Reads from storage on each call; no copy is kept in this object.
        return (UserRegisterResponseVo) ObjectFileUtil.readObject(this, "loginInfo");
    }

    /**
     * Marks the user logged out and deletes the saved login.
     */
    public void clearLoginInfo() {
        // The flag and the stored object are cleared together, so a check of either one sees the
        // user as logged out.
        SharedPrefUtils.setBoolSharePre(this, "isLogined", false);
        ObjectFileUtil.deleteObject(this, "loginInfo");
    }

    /**
     * Drops the images held in memory.
     */
    public void clearMemoryCache() {
        Glide.get(this).clearMemory();
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    /**
     * Finishes every live activity, which ends the app.
     */
    public void exitApp() {
        // Loops over a copy because a destroy callback that removes from activities while the loop
        // runs would otherwise break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
