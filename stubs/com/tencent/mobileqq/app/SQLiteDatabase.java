/*
 * Stand-in for the host app's database wrapper (com.tencent.mobileqq.app.SQLiteDatabase) on Android's
 * SQLite. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.app;

import android.database.Cursor;

public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase db;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return this.db.rawQuery(sql, selectionArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return this.db.delete(table, whereClause, whereArgs);
    }

    /** The host logs the time a transaction takes; nothing is logged here. */
    public static void beginTransactionLog() {
    }

    public static void endTransactionLog() {
    }
}
