/*
 * Stand-in for the host app's entity manager factory (com.tencent.mobileqq.data.QQEntityManagerFactory)
 * on Android's SQLite: build(account) opens the account's database ("<account>.db" here; subclasses
 * name their own), whose tables the createDatabase/upgradeDatabase hooks create and upgrade, and
 * createEntityManager() gives entity managers on it.
 */
package com.tencent.mobileqq.data;

import android.database.sqlite.SQLiteDatabase;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.SQLiteOpenHelper;
import com.tencent.mobileqq.persistence.EntityManager;
import com.tencent.mobileqq.persistence.EntityManagerFactory;

public class QQEntityManagerFactory extends EntityManagerFactory {
    protected final String name;
    protected SQLiteOpenHelper dbHelper;
    protected SQLiteOpenHelperImpl mInnerDbHelper;

    public QQEntityManagerFactory(String name) {
        this.name = name;
    }

    /** Opens the database of the account the factory was made for. */
    public void verifyAuthentication() {
        build(this.name);
    }

    @Override
    public SQLiteOpenHelper build(String account) {
        if (this.dbHelper == null) {
            this.mInnerDbHelper = new SQLiteOpenHelperImpl(this, account + ".db", null, 1);
            this.dbHelper = new SQLiteOpenHelper(this.mInnerDbHelper);
        }
        return this.dbHelper;
    }

    @Override
    public EntityManager createEntityManager() {
        if (this.mInnerDbHelper == null) {
            build(this.name);
        }
        return new EntityManager(this.mInnerDbHelper);
    }

    protected void createDatabase(SQLiteDatabase db) {
    }

    protected void upgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static class SQLiteOpenHelperImpl extends android.database.sqlite.SQLiteOpenHelper {
        private final QQEntityManagerFactory factory;

        public SQLiteOpenHelperImpl(QQEntityManagerFactory factory, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
            super(BaseApplicationImpl.getContext(), name, cursorFactory, version);
            this.factory = factory;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            this.factory.createDatabase(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            this.factory.upgradeDatabase(db, oldVersion, newVersion);
        }
    }
}
