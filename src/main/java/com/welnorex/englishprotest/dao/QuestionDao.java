/*
 * Reads and writes rows of the question table, looked up by course id together with question
 * number. Each method opens its own handle, runs one statement or query and closes the handle in
 * finally. Query and update methods print and swallow exceptions, returning null or an empty list.
 * Inserts take slash-separated strings, and resetResults clears score and testresult on every row.
 */
package com.welnorex.englishprotest.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welnorex.englishprotest.model.Question;

import java.util.ArrayList;

/**
 * 题目数据表访问类
 */
public class QuestionDao extends BaseDao {

	/**
	 * Copies all eight columns of the cursor's current row; the caller must have moved onto a row
	 * first.
	 */
	private Question readQuestion(Cursor cur) {
		Question q = new Question();
		q.questionId = cur.getInt(cur.getColumnIndex("questionid"));
		q.questionNo = cur.getInt(cur.getColumnIndex("questionno"));
		q.courseId = cur.getInt(cur.getColumnIndex("courseid"));
		q.questionCn = cur.getString(cur.getColumnIndex("question_cn"));
		q.questionEn = cur.getString(cur.getColumnIndex("question_en"));
		q.testResult = cur.getString(cur.getColumnIndex("testresult"));
		q.star = cur.getInt(cur.getColumnIndex("star"));
		q.score = cur.getInt(cur.getColumnIndex("score"));
		return q;
	}

	/**
	 * 获取指定课程的题目
	 * 
	 * @param courseId
	 * @param questionNo
	 * @return
	 */
	public Question getQuestion(int courseId, int questionNo) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cur = null;
		Question q = null;
		try {
			// Arguments are bound in the order questionno, then courseid, matching the
			// placeholders.
			cur = db.rawQuery(
					"select * from question where questionno=? and courseid=?",
					new String[] { String.valueOf(questionNo),
							String.valueOf(courseId) });
			if (cur == null)
				return q;
			// If several rows share the same pair, only the first is returned.
			if (!cur.moveToNext())
				return q;
			q = readQuestion(cur);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null && !cur.isClosed()) {
				cur.close();
			}
			dbManager.closeDatabase(db);
		}
		return q;
	}

	/**
	 * 获取指定课程的题目
	 * 
	 * @param courseId
	 * @return
	 */
	public ArrayList<Question> getQuestions(int courseId) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cur = null;
		ArrayList<Question> questions = new ArrayList<Question>();

		try {
			cur = db.rawQuery("select * from question where courseid=?",
					new String[] { String.valueOf(courseId) });
			if (cur == null || !cur.moveToFirst()) {
				return questions;
			}
			for (int i = 0; i < cur.getCount(); i++) {
				Question q = readQuestion(cur);
				questions.add(q);
				cur.moveToNext();
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null && !cur.isClosed()) {
				cur.close();
			}
			dbManager.closeDatabase(db);
		}
		return questions;
	}

	/**
	 * 更新指定的成绩
	 * 
	 * @param courseId
	 * @param questionNo
	 */
	public void updateResult(int courseId, int questionNo, float score,
			String testResult) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put("score", score);
			values.put("testresult", testResult);
			// Matches on question number and course together; for example, questionNo 4 and
			// courseId 2 give "questionno=4 and courseid= 2".
			db.update("question", values, "questionno=" + questionNo
					+ " and courseid= " + courseId, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbManager.closeDatabase(db);
		}
	}

	/**
	 * 插入题目
	 */
	public void insertQuestion(String question) {
		SQLiteDatabase db = getWritableDatabase();
		// Five parts are needed here, in the order courseid, questionid, questionno, question_cn,
		// question_en.
		String[] params = question.split("/");
		db.execSQL(
				"INSERT INTO question (courseid,questionid,questionno,question_cn,question_en) VALUES (?,?,?,?,?)",
				params);
		dbManager.closeDatabase(db);
	}

	/**
	 * 插入题目,批量插入
	 */
	public void insertQuestions(ArrayList<String> questions) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			db.beginTransaction();
			for (String info : questions) {
				// Four parts, without questionid, which the AUTOINCREMENT key supplies; "2/5/cn
				// text/Hello" gives course 2 and question number 5.
				String[] params = info.split("/");
				db.execSQL(
						"INSERT INTO question (courseid,questionno,question_cn,question_en) VALUES (?,?,?,?)",
						params);
			}
			// Any failing row skips this line, so endTransaction rolls back the whole batch.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			dbManager.closeDatabase(db);
		}
	}

	/**
	 * 重置所有成绩
	 */
	public void resetResults() {
		SQLiteDatabase db = getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put("score", 0);
			values.put("testresult", "");
			// A null where clause updates every row in the table.
			db.update("question", values, null, null);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbManager.closeDatabase(db);
		}
	}

}
