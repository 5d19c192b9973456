/*
 * Runs the course and question DAOs against the app database. Single rows are written, updated,
 * read back and reset, and a batch holding a malformed line must leave its table empty.
 */
package com.welnorex.englishprotest.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welnorex.englishprotest.AppTestCase;
import com.welnorex.englishprotest.MainApp;
import com.welnorex.englishprotest.dao.db.DatabaseManager;
import com.welnorex.englishprotest.model.Course;
import com.welnorex.englishprotest.model.Question;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class DaoTest extends AppTestCase {

	@Test
	public void coursesAndQuestionsAreWrittenAndReadBack() {
		CourseDao courses = new CourseDao();
		QuestionDao questions = new QuestionDao();
		assertEquals(5, new DatabaseManager(MainApp.appContext).getReadableDatabase().getVersion());

		// Fields are separated by slashes: course id 4, the name, then the question count.
		courses.insertCourse("4/Work/12");
		courses.updateScore(4, 55.5f);
		Course course = courses.getCourse(4);
		assertEquals("Work", course.courseName);
		assertEquals(12, course.questionsCount);
		// The stored 55.5 is expected back as 55.
		assertEquals(55f, course.score, 0f);

		// The fields are course 4, question id 40, question number 1, the Chinese text and the
		// English text; lookups then go by course and number.
		questions.insertQuestion("4/40/1/努力工作。/Work hard.");
		questions.updateResult(4, 1, 70f, "work hard");
		Question question = questions.getQuestion(4, 1);
		assertEquals(40, question.questionId);
		assertEquals("Work hard.", question.questionEn);
		assertEquals("work hard", question.testResult);
		assertEquals(70f, question.score, 0f);
		assertEquals(1, questions.getQuestions(4).size());
		// A number with no row gives null.
		assertNull(questions.getQuestion(4, 2));

		questions.resetResults();
		assertEquals("", questions.getQuestion(4, 1).testResult);
		assertEquals(0f, questions.getQuestion(4, 1).score, 0f);

		new DatabaseManager(MainApp.appContext).execSql("delete from question");
		assertTrue(questions.getQuestions(4).isEmpty());
	}

	@Test
	public void aBatchWithABadLineKeepsNoneOfIt() {
		// The second line of each batch has an extra field, and the whole batch is expected to be
		// dropped.
		new CourseDao().insertCourses(new ArrayList<>(Arrays.asList("5/Food/12", "6/Sport/12/extra")));
		assertTrue(new CourseDao().getAllCourses().isEmpty());
		new QuestionDao().insertQuestions(new ArrayList<>(Arrays.asList("5/1/吃饭。/Eat.", "5/2/运动。/Sport./extra")));
		assertTrue(new QuestionDao().getQuestions(5).isEmpty());
	}
}
