/*
 * Keeps the signed-in account and the guide status in a local SQLite database with two tables,
 * account and guide. Each public method opens the database through the shared helper, runs one
 * query or write, and then closes the helper, so no connection stays open between calls and the
 * next call reopens it. The account table is kept to one row because insertOrUpdateAccount deletes
 * every row before inserting. Reads on an empty table give null or 0.
 */
package com.alvoro.sixedu.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alvoro.sixedu.MyApplication;

/**
 * The app's local database: the signed-in account (one row) and the guide status.
 */
public class DBController {
    private static final String DB_NAME = "sixedu.db";
    private static final String ACCOUNT = "account";
    private static final String GUIDE = "guide";

    private final SQLiteOpenHelper helper;

    public DBController() {
        // Version 1: onCreate runs only when the database file is first created. The tables have
        // no primary key, so the one-row rule rests on insertOrUpdateAccount.
        helper = new SQLiteOpenHelper(MyApplication.myApplication, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + ACCOUNT + " (id INTEGER, userId TEXT, userType INTEGER, areaCode TEXT, mobile TEXT,"
                        + " account TEXT, token TEXT, random TEXT, refreshToken TEXT, userKey TEXT)");
                db.execSQL("CREATE TABLE " + GUIDE + " (status INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The stored account (also after logout, then with id -1 and blank tokens), or null. */
    public AccountInfo getLoginAccount() {
        // The selected column order fixes the indices read below. For example, index 6 is token
        // and index 9 is userKey.
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT id, userId, userType, areaCode, mobile, account, token, random,"
                + " refreshToken, userKey FROM " + ACCOUNT + " LIMIT 1", null);
        try {
            // An empty table, for example on first start or after deleteAccount, gives null.
            if (!c.moveToFirst()) {
                return null;
            }
            // The constructor takes columns 1 to 8 in the selected order. id and userKey are not
            // constructor arguments, so they are set afterwards.
            AccountInfo info = new AccountInfo(c.getString(1), c.getInt(2), c.getString(3), c.getString(4), c.getString(5),
                    c.getString(6), c.getString(7), c.getString(8));
            info.id = c.getInt(0);
            info.userKey = c.getString(9);
            return info;
        } finally {
            c.close();
            // Closing the helper closes the database opened above, so nothing stays open after the
            // call.
            helper.close();
        }
    }

    /** Stores the account as the one signed-in account (replacing the row kept before). */
    public void insertOrUpdateAccount(AccountInfo info) {
        ContentValues v = new ContentValues();
        v.put("id", info.id);
        v.put("userId", info.userId);
        v.put("userType", info.userType);
        v.put("areaCode", info.areaCode);
        v.put("mobile", info.mobile);
        v.put("account", info.account);
        v.put("token", info.token);
        v.put("random", info.random);
        v.put("refreshToken", info.refreshToken);
        v.put("userKey", info.userKey);
        SQLiteDatabase db = helper.getWritableDatabase();
        // The delete and the insert share one transaction. If an exception escapes before
        // setTransactionSuccessful, endTransaction rolls back the delete and the earlier row
        // stays.
        db.beginTransaction();
        try {
            db.delete(ACCOUNT, null, null);
            db.insert(ACCOUNT, null, v);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            helper.close();
        }
    }

    public void deleteAccount() {
        helper.getWritableDatabase().delete(ACCOUNT, null, null);
        helper.close();
    }

    /** Whether the guide was shown (0 = not yet). */
    public int getGuideStatus() {
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT status FROM " + GUIDE + " LIMIT 1", null);
        try {
            // With no row in guide, the result is 0, the same as "not yet".
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
            helper.close();
        }
    }
}
