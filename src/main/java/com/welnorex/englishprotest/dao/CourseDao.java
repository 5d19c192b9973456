/*
 * Reads and writes rows of the course table. Each method opens a handle through BaseDao, runs one
 * query, update or insert, and closes the handle before returning, so no connection is kept
 * between calls. Rows become Course objects through readCourse. Inserts take slash-separated
 * strings of id, name and question count.
 */
package com.welnorex.englishprotest.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welnorex.englishprotest.model.Course;

import java.util.ArrayList;

/**
 * 课程数据表访问类
 */
public class CourseDao extends BaseDao {

	/**
	 * Maps the cursor's current row by column name, so the cursor must already be positioned on a
	 * row.
	 */
	private Course readCourse(Cursor cur) {
		Course c = new Course();
		c.courseId = cur.getInt(cur.getColumnIndex("courseid"));
		c.courseName = cur.getString(cur.getColumnIndex("coursename"));
		c.questionsCount = cur.getInt(cur.getColumnIndex("questionscount"));
		c.star = cur.getInt(cur.getColumnIndex("star"));
		c.score = cur.getInt(cur.getColumnIndex("score"));
		return c;
	}

	/**
	 * 获取指定ID的课程
	 * 
	 * @param courseId
	 * @return
	 */
	public Course getCourse(int courseId) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cur = null;
		Course c = null;
		try {
			cur = db.rawQuery("select * from course where courseid=?",
					new String[] { String.valueOf(courseId) });
			if (cur == null)
				return c;
			if (!cur.moveToNext())
				return c;
			c = readCourse(cur);

		} finally {
			if (cur != null && !cur.isClosed()) {
				cur.close();
			}
			dbManager.closeDatabase(db);
		}
		return c;
	}

	/**
	 * 更新指定课程的成绩
	 * 
	 * @param courseId
	 * @param score
	 */
	public void updateScore(int courseId, float score) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put("score", score);
			// Updates every row whose courseid equals the given id; an id that is not present
			// changes nothing and raises no error.
			db.update("course", values,
					"courseid= " + courseId, null);
		} finally {
			dbManager.closeDatabase(db);
		}

	}

	/**
	 * 插入课程
	 */
	public void insertCourse(String course) {
		SQLiteDatabase db = getWritableDatabase();
		// The string must split into exactly three parts matching the placeholders; for example
		// "3/Lesson 3/20" gives id 3, name "Lesson 3" and count 20.
		String[] params = course.split("/");
		db.execSQL(
				"INSERT INTO course (courseid,coursename,questionscount) VALUES (?,?,?)",
				params);
		dbManager.closeDatabase(db);
	}

	/**
	 * 插入课程，批量插入
	 */
	public void insertCourses(ArrayList<String> courses) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			db.beginTransaction();
			for (String courseInfo : courses) {
				String[] params = courseInfo.split("/");
				db.execSQL(
						"INSERT INTO course (courseid,coursename,questionscount) VALUES (?,?,?)",
						params);
			}
			// Reached only if every insert succeeded. A failing row jumps to the catch, so
			// endTransaction rolls back the whole batch and the error is only printed.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			dbManager.closeDatabase(db);
		}
	}

	/**
	 * 获取所有课程
	 */
	public ArrayList<Course> getAllCourses() {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cur = null;
		ArrayList<Course> courses = new ArrayList<Course>();
		try {
			cur = db.rawQuery("select * from course", null);
			if (cur == null || !cur.moveToFirst()) {
				return courses;
			}
			// moveToFirst has already positioned the cursor, so the loop reads and then advances,
			// getCount times.
			for (int i = 0; i < cur.getCount(); i++) {
				Course c = readCourse(cur);
				courses.add(c);
				cur.moveToNext();
			}

		} finally {
			if (cur != null && !cur.isClosed()) {
				cur.close();
			}
			dbManager.closeDatabase(db);
		}
		return courses;

	}

}
