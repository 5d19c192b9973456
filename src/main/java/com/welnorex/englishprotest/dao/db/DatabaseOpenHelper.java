/*
 * SQLiteOpenHelper for the app database. onCreate builds the course, exam and question tables on a
 * fresh install, and onUpgrade replays the SQL that UpgradeScripts holds for each version step.
 * Both finish by clearing UpgradeScripts, so its scripts serve a single create or upgrade.
 */
package com.welnorex.englishprotest.dao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

/**
 * 打开或创建数据库，提供升级方法
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {

	// 课程表
	private static final String CREATE_COURSE_TABLE = "create table course(courseid INTEGER PRIMARY KEY,"
			+ "coursename nvarchar2(100),"
			+ "questionscount INTEGER,"
			+ "star FLOAT,"
			+ "score FLOAT"
			+ ");";

	// 试卷表
	private static final String CREATE_EXAM_TABLE = "create table exam(courseid INTEGER PRIMARY KEY,"
			+ "questionno INTEGER,"
			+ "score FLOAT"
			+ ");";
	// 问题表
	private static final String CREATE_QUESTION_TABLE = "create table question(questionid INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "questionno INTEGER,"
			+ "courseid INTEGER,"
			+ "question_cn nvarchar2(200), "
			+ "question_en nvarchar2(200),"
			+ "testresult nvarchar(200),"
			+ "star FLOAT,"
			+ "score FLOAT"
			+ ");";

	public DatabaseOpenHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	private void clearUpgradeCache() {
		UpgradeScripts.clearScripts();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_COURSE_TABLE);
		db.execSQL(CREATE_EXAM_TABLE);
		db.execSQL(CREATE_QUESTION_TABLE);
		// The cached upgrade scripts are cleared after a fresh create as well, so a later
		// onUpgrade in this process finds none.
		clearUpgradeCache();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.v("database", "oldVersion:" + oldVersion + ",newVersion:"
				+ newVersion);
		// 依次执行旧版本之后直到新版本的各版本脚本
		for (int i = (oldVersion + 1); i <= newVersion; i++) {
			// The loop runs target versions from old+1 through new: going from 3 to 5 it fetches
			// the scripts for 4, then 5, and a null list skips that version.
			ArrayList<String> versionScripts = UpgradeScripts.getScripts(i);
			if (versionScripts != null)
				for (int k = 0; k < versionScripts.size(); k++) {
					db.execSQL(versionScripts.get(k));
				}
		}
		clearUpgradeCache();
	}

}
