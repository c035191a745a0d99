/*
 * Keeps one SQLiteOpenHelper for the database file, which holds a user table (id, phone, password)
 * and a key/value last_update table. The write wrappers are synchronized on the helper. They open
 * the writable database and print any exception instead of throwing it. query returns a Cursor, or
 * null when the query fails. A change of DATABASE_VERSION drops both tables and creates them
 * again, so every stored row is lost.
 */
package com.renberix.topnews.user;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Replaced on every getInstance call, so it holds the context of the latest caller, while the
     * helper keeps the context it was built with.
     */
    public static Context appContext;
    private static AppDatabaseHelper instance = null;
    public static final String USER_TABLE = "user";
    private static final String DATABASE_NAME = "renberix.db";
    private static final int DATABASE_VERSION = 1;
    public static final String LAST_UPDATE_TABLE = "last_update";

    /**
     * Only the first caller's context builds the helper; later calls just return it.
     */
    public static synchronized AppDatabaseHelper getInstance(Context context) {
        if (instance == null){
            instance = new AppDatabaseHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
        }
        appContext = context;
        return instance;
    }

    private AppDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // On a new database SQLiteOpenHelper calls this while the version is still 0, so any
        // leftover tables are dropped. When called from onUpgrade the version is still the old
        // one, and the drops there have already run.
        if (db.getVersion()== 0){
            db.execSQL("DROP TABLE IF EXISTS " + USER_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + LAST_UPDATE_TABLE);
        }

        // The columns have no primary key or unique constraint, so several rows may exist;
        // UserManager reads only the first one.
        db.execSQL("CREATE TABLE " + USER_TABLE + " ("
                + "UserId VARCHAR"+ ","
                + "MobilePhone VARCHAR"+ ","
                + "UserPwd VARCHAR"
                + ")");
        db.execSQL("CREATE TABLE " + LAST_UPDATE_TABLE + "  (UpdateKey VARCHAR, UpdateValue VARCHAR)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every version change throws away all rows, whatever the old and new versions are.
        db.execSQL("DROP TABLE IF EXISTS " + USER_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + LAST_UPDATE_TABLE);
        onCreate(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    public synchronized void insert(String table, String nullColumnHack, ContentValues values) {
        SQLiteDatabase database = this.getWritableDatabase();
        try {
            // The returned row id (-1 on failure) is discarded, so callers cannot tell whether a
            // row was written.
            database.insert(table, nullColumnHack, values);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm) {
        SQLiteDatabase database = this.getWritableDatabase();
        try {
            // conflictAlgorithm is expected to be one of SQLiteDatabase's CONFLICT_ constants.
            database.insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        SQLiteDatabase database = this.getWritableDatabase();
        try {
            // The count of changed rows is discarded.
            database.update(table, values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void delete(String table, String whereClause, String[] whereArgs) {
        SQLiteDatabase database = this.getWritableDatabase();
        try {
            database.delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the write methods this is not synchronized. The caller gets null when the query
     * throws and must check for it and close the cursor.
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        Cursor cursor = null;
        SQLiteDatabase database = this.getReadableDatabase();
        try {
            cursor = database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    public Cursor query(String table, String selection, String[] selectionArgs) {
        // Selects every column, with no grouping or ordering.
        return query(table, null, selection, selectionArgs, null, null, null);
    }
}
