/*
 * Base for the DAO classes. Each instance builds its own DatabaseManager from MainApp.appContext
 * and exposes readable and writable handles, which subclasses close through
 * dbManager.closeDatabase after each operation.
 */
package com.welnorex.englishprotest.dao;

import android.database.sqlite.SQLiteDatabase;

import com.welnorex.englishprotest.MainApp;
import com.welnorex.englishprotest.dao.db.DatabaseManager;

/**
 * Dao基类，所有Dao从此类继承
 */
public class BaseDao {
	protected DatabaseManager dbManager = new DatabaseManager(
			MainApp.appContext);

	protected BaseDao() {
	}

	protected SQLiteDatabase getReadableDatabase() {
		return dbManager.getReadableDatabase();
	}

	protected SQLiteDatabase getWritableDatabase() {
		return dbManager.getWritableDatabase();
	}

}
