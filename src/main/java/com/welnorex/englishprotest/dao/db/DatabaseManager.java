/*
 * Opens the app's ptest.db through a new DatabaseOpenHelper on every get call. It uses the app's
 * version code as the schema version, so a higher version code triggers the upgrade path. Callers
 * pair each get with closeDatabase.
 */
package com.welnorex.englishprotest.dao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welnorex.englishprotest.config.AppVersion;

/**
 * 数据库管理类
 */
public class DatabaseManager {
	public static final String DB_NAME = "ptest.db";
	private int version = 1;
	private Context context;

	public DatabaseManager(Context context) {
		this.context = context;
		version = AppVersion.getVersionCode(context);
	}

	public DatabaseManager(Context context, int version) {
		this.context = context;
		this.version = version;
	}

	public SQLiteDatabase getWritableDatabase() {
		return new DatabaseOpenHelper(context, DB_NAME, null, version)
				.getWritableDatabase();
	}

	public void closeDatabase(SQLiteDatabase db) {
		if (db != null)
			db.close();
	}

	/*
	 * 执行关于数据库的SQL
	 */
	public void execSql(String sql) {
		SQLiteDatabase db = getWritableDatabase();
		// Runs one statement on its own handle, which is closed right after.
		db.execSQL(sql);
		closeDatabase(db);
	}

	public SQLiteDatabase getReadableDatabase() {
		return new DatabaseOpenHelper(context, DB_NAME, null, version)
				.getReadableDatabase();
	}
}
