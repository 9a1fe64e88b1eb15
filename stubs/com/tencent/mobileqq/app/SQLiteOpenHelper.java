/*
 * Stand-in for the host app's database helper wrapper (com.tencent.mobileqq.app.SQLiteOpenHelper) on
 * Android's SQLiteOpenHelper. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.app;

public class SQLiteOpenHelper {
    private final android.database.sqlite.SQLiteOpenHelper helper;

    public SQLiteOpenHelper(android.database.sqlite.SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public SQLiteDatabase getWritableDatabase() {
        return new SQLiteDatabase(this.helper.getWritableDatabase());
    }

    public SQLiteDatabase getReadableDatabase() {
        return new SQLiteDatabase(this.helper.getReadableDatabase());
    }
}
