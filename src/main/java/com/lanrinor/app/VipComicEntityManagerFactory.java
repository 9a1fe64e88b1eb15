/*
 * Builds and migrates the per-account SQLite database that stores comic entities. build creates
 * one helper per factory. createDatabase makes every entity table on a fresh database.
 * upgradeDatabase creates tables by version threshold and then adds missing columns. The column
 * pass compares each stored table's CREATE statement with its entity's column fields, found
 * through a map from simple class name to class, and applies all ALTER statements in one
 * transaction.
 */
package com.lanrinor.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanrinor.entity.AdExpRecord;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicCollection;
import com.lanrinor.entity.ComicConfig;
import com.lanrinor.entity.ComicHistory;
import com.lanrinor.entity.ComicReadProgress;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.DownloadHistory;
import com.lanrinor.entity.EtagCache;
import com.lanrinor.entity.VideoEncryptInfo;
import com.lanrinor.entity.VipComicUpdateReadProgressFail;
import com.tencent.mobileqq.app.SQLiteOpenHelper;
import com.tencent.mobileqq.data.QQEntityManagerFactory;
import com.tencent.mobileqq.persistence.TableBuilder;
import com.tencent.mobileqq.persistence.defaultValue;
import com.tencent.mobileqq.persistence.defaultzero;
import com.tencent.mobileqq.utils.SecurityUtile;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipComicEntityManagerFactory extends QQEntityManagerFactory {
	/**
	 * Keys are simple class names. upgradeTableColumns alters only tables whose decoded, trimmed
	 * name matches a key, so an entity class needs an entry here to get new columns added.
	 */
	private static Map<String, Class<?>> entityClassMap = new HashMap<String, Class<?>>();

	static {
		entityClassMap.put(Comic.class.getSimpleName(), Comic.class);
		entityClassMap.put(ComicSection.class.getSimpleName(), ComicSection.class);
		entityClassMap.put(ComicReadProgress.class.getSimpleName(), ComicReadProgress.class);
		entityClassMap.put(ComicCollection.class.getSimpleName(), ComicCollection.class);
		entityClassMap.put(DownloadHistory.class.getSimpleName(), DownloadHistory.class);
		entityClassMap.put(EtagCache.class.getSimpleName(), EtagCache.class);
		entityClassMap.put(VipComicUpdateReadProgressFail.class.getSimpleName(), VipComicUpdateReadProgressFail.class);
		entityClassMap.put(ComicHistory.class.getSimpleName(), ComicHistory.class);
		entityClassMap.put(ComicConfig.class.getSimpleName(), ComicConfig.class);
		entityClassMap.put(AdExpRecord.class.getSimpleName(), AdExpRecord.class);
		entityClassMap.put(VideoEncryptInfo.class.getSimpleName(), VideoEncryptInfo.class);
	}

	public VipComicEntityManagerFactory(String appId) {
		super(appId);
	}

	@Override
	public SQLiteOpenHelper build(String account) {
		// Created once per factory: the first account's file, comic_<account>.db at schema version
		// 11, sticks, and later calls return the same helper whatever account they pass.
		if (dbHelper == null) {
			mInnerDbHelper = new SQLiteOpenHelperImpl(this, "comic_" + account + ".db", null,
					11);
			dbHelper = new SQLiteOpenHelper(mInnerDbHelper);
		}
		return dbHelper;
	}

	protected String getPackageName() {
		return this.getClass().getPackage().getName();
	}

	protected void createDatabase(SQLiteDatabase db) {
		db.execSQL(TableBuilder.createTableSql(new Comic()));
		db.execSQL(TableBuilder.createTableSql(new ComicSection()));
		db.execSQL(TableBuilder.createTableSql(new ComicCollection()));
		db.execSQL(TableBuilder.createTableSql(new ComicReadProgress()));
		db.execSQL(TableBuilder.createTableSql(new DownloadHistory()));
		db.execSQL(TableBuilder.createTableSql(new EtagCache()));
		db.execSQL(TableBuilder.createTableSql(new VipComicUpdateReadProgressFail()));
		db.execSQL(TableBuilder.createTableSql(new ComicHistory()));
		db.execSQL(TableBuilder.createTableSql(new ComicConfig()));
		db.execSQL(TableBuilder.createTableSql(new AdExpRecord()));
		db.execSQL(TableBuilder.createTableSql(new VideoEncryptInfo()));
	}

	protected void upgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each check tests only newVersion, not oldVersion, so at version 11 all four create
		// statements run on every upgrade, followed by the column pass.
		if(newVersion > 1) {
			db.execSQL(TableBuilder.createTableSql(new ComicHistory()));
		}

		if(newVersion > 2) {
			db.execSQL(TableBuilder.createTableSql(new ComicConfig()));
		}

		if(newVersion > 7) {
			db.execSQL(TableBuilder.createTableSql(new AdExpRecord()));
		}

		if(newVersion > 9) {
			db.execSQL(TableBuilder.createTableSql(new VideoEncryptInfo()));
		}

		upgradeTableColumns(db);
	}

	private void upgradeTableColumns(SQLiteDatabase db) {
		System.currentTimeMillis();
		Cursor cursor = db.rawQuery("select distinct tbl_name from Sqlite_master", null);
		// Statements are only collected during the scan. Nothing is altered while the
		// sqlite_master cursor is open.
		List<String> sqls = new ArrayList<String>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String tableName = SecurityUtile.decode(cursor.getString(0));
				Cursor cur2 = db.rawQuery("select sql from sqlite_master where type=? and name=?", new String[] { "table", tableName });
				Class<?> c = entityClassMap.get(tableName.trim());
				if (cur2 != null && c != null) {
					List<Field> columns = TableBuilder.getColumnFields(c);
					if (cur2.moveToFirst()) {
						String sql = SecurityUtile.decode(cur2.getString(0));
						// Splitting the stored CREATE statement on commas gives roughly one chunk
						// per column definition. Chunk 0 holds the CREATE TABLE prefix together
						// with the first column and is skipped. Each later chunk's first word is
						// taken as a column name; for example, " title TEXT" gives "title".
						String args[] = sql.split(",");
						for (Field field : columns) {
							boolean isExist = false;
							for (int i = 1; i < args.length; i++) {
								String column = args[i].trim().split(" ")[0];
								if (field.getName().equals(column)) {
									isExist = true;
									break;
								}
							}
							if (isExist == false) {
								// A missing field gets an ADD COLUMN statement. The default is 0
								// with @defaultzero, the annotation's value with @defaultValue,
								// and none otherwise. The SQL type comes from TableBuilder.typeMap
								// by the field's Java type.
								boolean defaultExist = false;
								int defaultValue = 0;
								if (field.isAnnotationPresent(defaultzero.class)) {
									defaultValue = 0;
									defaultExist = true;
								}
								else if (field.isAnnotationPresent(defaultValue.class)) {
									defaultValue = field.getAnnotation(defaultValue.class).value();
									defaultExist = true;
								}
								String sqlStr = TableBuilder.addColumnSql(tableName, field.getName(), TableBuilder.typeMap.get(field.getType()), defaultExist, defaultValue);
								sqls.add(sqlStr);
							}
						}
					}
				}
				// Closed for every table, including tables with no entity class.
				if (cur2 != null) {
					cur2.close();
				}

			}
			cursor.close();
		}
		// All collected statements run in one transaction. If any of them throws,
		// setTransactionSuccessful is never reached, endTransaction rolls them all back, and the
		// exception passes to the caller.
		com.tencent.mobileqq.app.SQLiteDatabase.beginTransactionLog();
		db.beginTransaction();
		try {
			for (String sql : sqls) {
				db.execSQL(sql);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			com.tencent.mobileqq.app.SQLiteDatabase.endTransactionLog();
		}
	}

}
