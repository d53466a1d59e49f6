/*
 * Keeps saved SDK accounts in one SQLite table, reached through a lazily created helper shared by
 * the whole process. update writes a full row keyed by the user id, replacing any row with that
 * id. getAllSdkUsers reads every row back through read, ordered by last login time. deleteUser
 * takes the current SDK user, or else the first row of that list, and passes its id to
 * removeSdkUserByUserId. The data methods are synchronized on the one instance and catch and log
 * database errors instead of throwing, so a failure shows up as a no-op or a null list.
 */
package com.kr.android.channel.kuro.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.kr.android.base.tool.global.AppGlobals;
import com.kr.android.channel.kuro.manager.KRSdkManager;
import com.kr.android.channel.kuro.model.SdkUser;
import com.kr.android.common.route.KRLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Accounts saved on this device (one row per SDK user id), newest login first. Backs the history
 * login list.
 */
public class SdkUserTable extends SQLiteOpenHelper {
    private static final String DB_NAME = "kr_sdk_user.db";
    /**
     * Changing this number makes onUpgrade run, which drops every saved account.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE = "sdk_user";

    /**
     * Declared INTEGER PRIMARY KEY, so this id is the row's rowid and the key that
     * CONFLICT_REPLACE in update matches on.
     */
    private static final String C_ID = "sdk_user_id";
    private static final String C_CUID = "cuid";
    private static final String C_LOGIN_NAME = "login_name";
    private static final String C_PHONE = "phone";
    private static final String C_BIND = "bind";
    private static final String C_LOGIN_TYPE = "login_type";
    private static final String C_USER_TYPE = "user_type";
    private static final String C_ID_STAT = "id_stat";
    private static final String C_SHOW_PAW = "show_paw";
    private static final String C_BIND_DEV_STAT = "bind_dev_stat";
    private static final String C_BIND_DEV_MSG = "bind_dev_msg";
    private static final String C_AUTO_TOKEN = "auto_token";
    private static final String C_TEMP_TOKEN = "temp_token";
    private static final String C_AGE = "age";
    /**
     * Sort key for getAllSdkUsers, and through it for deleteUser's fallback choice; read takes it
     * with getLong, while the other INTEGER columns are read with getInt.
     */
    private static final String C_LAST_LOGIN = "last_login_time";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed helper
     * to other threads.
     */
    private static volatile SdkUserTable sInstance;

    public static SdkUserTable getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SdkUserTable.class) {
                if (sInstance == null) {
                    // Only the first caller's context is used; taking the application context
                    // keeps the singleton from holding an activity, and AppGlobals covers a null
                    // argument.
                    Context ctx = context != null ? context.getApplicationContext() : AppGlobals.getApplication();
                    sInstance = new SdkUserTable(ctx);
                }
            }
        }
        return sInstance;
    }

    private SdkUserTable(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + C_ID + " INTEGER PRIMARY KEY, "
                + C_CUID + " TEXT, "
                + C_LOGIN_NAME + " TEXT, "
                + C_PHONE + " TEXT, "
                + C_BIND + " INTEGER, "
                + C_LOGIN_TYPE + " INTEGER, "
                + C_USER_TYPE + " INTEGER, "
                + C_ID_STAT + " INTEGER, "
                + C_SHOW_PAW + " INTEGER, "
                + C_BIND_DEV_STAT + " INTEGER, "
                + C_BIND_DEV_MSG + " TEXT, "
                + C_AUTO_TOKEN + " TEXT, "
                + C_TEMP_TOKEN + " TEXT, "
                + C_AGE + " INTEGER, "
                + C_LAST_LOGIN + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Nothing is migrated: any version change discards all saved rows and recreates the empty
        // table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Inserts the user or replaces the saved row with the same id. The password is never stored.
     */
    public synchronized void update(SdkUser user) {
        if (user == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(C_ID, user.sdkUserId);
        values.put(C_CUID, user.cuid);
        values.put(C_LOGIN_NAME, user.loginName);
        values.put(C_PHONE, user.phone);
        values.put(C_BIND, user.bind);
        values.put(C_LOGIN_TYPE, user.loginType);
        values.put(C_USER_TYPE, user.userType);
        values.put(C_ID_STAT, user.idStat);
        values.put(C_SHOW_PAW, user.showPaw);
        values.put(C_BIND_DEV_STAT, user.bindDevStat);
        values.put(C_BIND_DEV_MSG, user.bindDevMsg);
        values.put(C_AUTO_TOKEN, user.autoToken);
        values.put(C_TEMP_TOKEN, user.mTempToken);
        values.put(C_AGE, user.age);
        values.put(C_LAST_LOGIN, user.lastLoginTime);
        try {
            // REPLACE deletes the old row and inserts this one, so every column takes the value
            // from user, and a field left unset overwrites what was saved.
            getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
    }

    /**
     * All saved users, last login first; null when none is saved.
     */
    public synchronized SdkUser[] getAllSdkUsers() {
        List<SdkUser> users = new ArrayList<>();
        // try-with-resources closes the cursor; if reading fails partway, the rows read before the
        // failure are still returned.
        try (Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, C_LAST_LOGIN + " DESC")) {
            while (c.moveToNext()) {
                users.add(read(c));
            }
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
        // An empty result comes back as null, not as an empty array, so callers must null-check.
        return users.isEmpty() ? null : users.toArray(new SdkUser[0]);
    }

    public synchronized void removeSdkUserByUserId(String sdkUserId) {
        try {
            // The id is bound as text; SQLite applies the INTEGER column's affinity, so "1234"
            // matches the row 1234, and a non-numeric id deletes nothing.
            getWritableDatabase().delete(TABLE, C_ID + " = ?", new String[]{sdkUserId});
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
    }

    /**
     * Removes the current SDK user, or the last one to log in when there is no current user.
     */
    public synchronized void deleteUser() {
        SdkUser user = KRSdkManager.getInstance().getSdkUser();
        if (user == null) {
            SdkUser[] all = getAllSdkUsers();
            if (all == null) {
                return;
            }
            // Index 0 is the most recent login because of the DESC ordering in getAllSdkUsers.
            user = all[0];
        }
        // If the current user was never saved, no row matches and nothing changes.
        removeSdkUserByUserId(String.valueOf(user.sdkUserId));
    }

    private static SdkUser read(Cursor c) {
        SdkUser user = new SdkUser();
        // getColumnIndexOrThrow throws when a column is missing; inside getAllSdkUsers that is
        // caught and logged, and the list stops at that row.
        user.sdkUserId = c.getInt(c.getColumnIndexOrThrow(C_ID));
        user.cuid = c.getString(c.getColumnIndexOrThrow(C_CUID));
        user.loginName = c.getString(c.getColumnIndexOrThrow(C_LOGIN_NAME));
        user.phone = c.getString(c.getColumnIndexOrThrow(C_PHONE));
        user.bind = c.getInt(c.getColumnIndexOrThrow(C_BIND));
        user.loginType = c.getInt(c.getColumnIndexOrThrow(C_LOGIN_TYPE));
        user.userType = c.getInt(c.getColumnIndexOrThrow(C_USER_TYPE));
        user.idStat = c.getInt(c.getColumnIndexOrThrow(C_ID_STAT));
        user.showPaw = c.getInt(c.getColumnIndexOrThrow(C_SHOW_PAW));
        user.bindDevStat = c.getInt(c.getColumnIndexOrThrow(C_BIND_DEV_STAT));
        user.bindDevMsg = c.getString(c.getColumnIndexOrThrow(C_BIND_DEV_MSG));
        user.autoToken = c.getString(c.getColumnIndexOrThrow(C_AUTO_TOKEN));
        user.mTempToken = c.getString(c.getColumnIndexOrThrow(C_TEMP_TOKEN));
        user.age = c.getInt(c.getColumnIndexOrThrow(C_AGE));
        user.lastLoginTime = c.getLong(c.getColumnIndexOrThrow(C_LAST_LOGIN));
        return user;
    }
}
