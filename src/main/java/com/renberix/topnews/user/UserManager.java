/*
 * Ties together login state and the stored user. A session counts as logged in when the boolean
 * preference "isLogined" is true and a user object read from the "loginInfo" file has a uuid. The
 * user table in SQLite supplies the phone number and password. getInstance sets the static helper
 * and database, so it must run before any method that touches the database. Logging out runs the
 * registered clear-cache listeners, deletes the user rows and resets the login fields on
 * BaseApplication. A separate preferences file holds a list of strings.
 */
package com.renberix.topnews.user;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.hwangjr.rxbus.RxBus;
import com.renberix.topnews.base.BaseApplication;
import com.renberix.topnews.model.login.UserRegisterResponseVo;
import com.renberix.topnews.utils.Logger;
import com.renberix.topnews.utils.ObjectFileUtil;
import com.renberix.topnews.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

public class UserManager {
    private static UserManager instance = new UserManager();
    static AppDatabaseHelper dbHelper;
    /**
     * Static and shared by every caller; set only inside getInstance.
     */
    static SQLiteDatabase database;

    private static List<ClearCacheListener> clearCatchListeners = new ArrayList<>();
    private UserManager() {

    }

    /**
     * Returns null when opening the database throws, so callers have to check the result.
     */
    public synchronized static UserManager getInstance(Context context) {
        try {
            if(dbHelper == null) {
                dbHelper = AppDatabaseHelper.getInstance(context);
                database = dbHelper.getReadableDatabase();
            }
            // If an earlier call set dbHelper but the open threw, database stays null; this closes
            // the helper and tries to open it again.
            if (database == null) {
                dbHelper.close();
                database = dbHelper.getReadableDatabase();
            }
            return instance;
        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void saveUser(Activity activity, UserRegisterResponseVo user) {
        // The file is written before the event is posted, so code handling "loginSuccess" and
        // reading "loginInfo" finds the new user.
        ObjectFileUtil.writeObject(activity,user,"loginInfo");
        RxBus.get().post("loginSuccess", user);
        BaseApplication.getInstance().state=user.getIs_join_team();
    }

    public void updateLoginUser(String loginId, String passWord) {
        String sql = "update " + AppDatabaseHelper.USER_TABLE + " set UserPwd=? where UserId = ?";
        Logger.info(null, "sql=" + sql);
        SQLiteStatement statement = database.compileStatement(sql);
        // String.valueOf turns a null argument into the text "null"; with no matching UserId the
        // statement changes nothing.
        statement.bindString(1, String.valueOf(passWord));
        statement.bindString(2, String.valueOf(loginId));
        statement.execute();
    }

    public String getUserPwd() {
        String userPwd = "";
        try {
            String sql = "select * from user";
            Cursor cursor = database.rawQuery(sql, null);
            // Only the first row is read; an empty table leaves the result "".
            if (cursor.moveToNext()) {
                userPwd = cursor.getString(cursor.getColumnIndex("UserPwd"));
                // The texts "NULL" and "null" count as empty, which covers a password written
                // through String.valueOf(null).
                if(userPwd == null || "".equals(userPwd) || userPwd.equals("NULL") || userPwd.equals("null")) {
                    userPwd = "";
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            userPwd = "";
        }
        return userPwd;
    }

    public String getUserMobile() {
        String userMobile = "";
        try {
            String sql = "select * from user";
            Cursor cursor = database.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                userMobile = cursor.getString(cursor.getColumnIndex("MobilePhone"));
                if(userMobile == null || "".equals(userMobile) || userMobile.equals("NULL") || userMobile.equals("null")) {
                    userMobile = "";
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            userMobile = "";
        }
        return userMobile;
    }

    public static void addClearCatchListener(ClearCacheListener listener) {
        // There is no removal method, so every listener stays registered for the life of the
        // process.
        clearCatchListeners.add(listener);
    }

    public void clearViewCatch() {
        for (ClearCacheListener listener : clearCatchListeners) {
            listener.clearCatch();
        }
    }

    public void loginOut(Context context) {
        // Does nothing when the application's isLogged flag is already false.
        if (BaseApplication.getInstance().isLogged) {
            deleteUser(context);
        }
    }

    public void deleteUser(Context context) {
        // Listeners run first, while the user rows and login fields still exist.
        clearViewCatch();
        database.execSQL("delete  from " + AppDatabaseHelper.USER_TABLE);
        BaseApplication.getInstance().isLogged = false;
        BaseApplication.getInstance().clearLoginInfo();
        BaseApplication.getInstance().clearMemoryCache();
    }

    /*
    * 判断用户是否登录
    * */
    public synchronized boolean isLogin() {
        boolean isLogged = SharedPrefUtils.getBoolSharePre(BaseApplication.getInstance(),"isLogined",false);
        UserRegisterResponseVo user= (UserRegisterResponseVo) ObjectFileUtil.readObject(BaseApplication.getInstance(),"loginInfo");
        // Example: pref true but the file is missing or its uuid is null, so the pref is set to
        // false, the stored object is deleted and false is returned. Otherwise the pref value is
        // returned as is.
        if (isLogged&&(user==null||user.getUuid()==null)){
            SharedPrefUtils.setBoolSharePre(BaseApplication.getInstance(),"isLogined",false);
            isLogged=false;
            ObjectFileUtil.deleteObject(BaseApplication.getInstance());
        }else {
            return isLogged;
        }
        return false;
    }

    /**
     * 获取用户userId
     */
    public String getUserId() {
        BaseApplication baseApplication = BaseApplication.getInstance();
        String userId = "";
        // Returns "" when not logged in; the file is read again after isLogin has checked it.
        if (isLogin()) {
            UserRegisterResponseVo user= (UserRegisterResponseVo) ObjectFileUtil.readObject(baseApplication,"loginInfo");
            if (user != null) {
                userId = user.getUuid();
            }
        }
        return userId;
    }
    /**
     * 获取用户userName
     */
    public String getUserName() {
        BaseApplication baseApplication = BaseApplication.getInstance();
        String userName = "";
        if (isLogin()) {
            UserRegisterResponseVo user= (UserRegisterResponseVo) ObjectFileUtil.readObject(baseApplication,"loginInfo");
                // isLogin returning true means the same file produced a non-null user just before.
                userName = user.getUserName();
        }
        return userName;
    }
    /**
     * 保存旧数据
     */
    public void saveOldDatas(List<String> strings) {
        // Uses its own preferences file under one key, which clearOldDatas removes and getOldDatas
        // reads back.
        SharedPrefUtils.setList(BaseApplication.getInstance(), "oldDataFile", "oldDatasKey", strings);
    }
    /**
     * 清除旧数据
     */
    public void clearOldDatas() {
        SharedPrefUtils.removeKey(BaseApplication.getInstance(), "oldDataFile", "oldDatasKey");
    }

    /**
     * 读取旧数据
     */
    public List<String> getOldDatas() {
       return SharedPrefUtils.getList(BaseApplication.getInstance(), "oldDataFile", "oldDatasKey", String.class);
    }

    /**
     * Implemented by views that must drop their cached data when the user logs out.
     */
    public interface ClearCacheListener {
        void clearCatch();
    }


}
