/*
 * Drives the course list under Robolectric: its rows come from the courses the first launch copies
 * in, scores are reread on resume, and clicks lead from a row to the question screen and from the
 * about button to the about screen. Tests that skip launchToCourseList see an empty course table,
 * because only the launch fills it.
 */
package com.welnorex.englishprotest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welnorex.englishprotest.AppTestCase;
import com.welnorex.englishprotest.MainActivity;
import com.welnorex.englishprotest.R;
import com.welnorex.englishprotest.adapter.CourseAdapter;
import com.welnorex.englishprotest.dao.CourseDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class CourseActivityTest extends AppTestCase {

	/**
	 * Reads the text of the TextView with the given id under root, as a String for comparison.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsEachCourseAndReloadsScoresOnResume() {
		// The launch copies in the three courses, each with score 0.
		launchToCourseList();
		new CourseDao().updateScore(2, 80.5f);
		// A fresh CourseActivity is built after the score change, so its first load already sees
		// 80.5 for course 2, the second row.
		ActivityController<CourseActivity> controller = Robolectric.buildActivity(CourseActivity.class).setup();
		ListView list = controller.get().findViewById(android.R.id.list);
		assertEquals(3, list.getChildCount());
		assertEquals("Greetings", text(list.getChildAt(0), R.id.name));
		assertEquals("Score: 0", text(list.getChildAt(0), R.id.score));
		assertEquals("Travel", text(list.getChildAt(2), R.id.name));
		// 80.5 is expected to show as 80 and as four stars.
		assertEquals("Score: 80", text(list.getChildAt(1), R.id.score));
		assertEquals(4.0f, ((RatingBar) list.getChildAt(1).findViewById(R.id.rate)).getRating(), 0f);

		new CourseDao().updateScore(1, 60f);
		// Pausing and resuming the same activity, then idling the main looper, must redraw row 0
		// of the same ListView with the new score 60, so the list is reread on resume and not only
		// on create.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Score: 60", text(list.getChildAt(0), R.id.score));
	}

	@Test
	public void refillingTheListWithItsOwnItemsKeepsThem() {
		ListView list = launchToCourseList().findViewById(android.R.id.list);
		CourseAdapter adapter = (CourseAdapter) list.getAdapter();
		// Passing the adapter the very list it already holds must leave all three courses in
		// place.
		adapter.setItems(adapter.getItems());
		assertEquals(3, adapter.getCount());
		assertEquals("Greetings", adapter.getItem(0).courseName);
	}

	@Test
	public void clickOnARowOpensThatCoursesTest() {
		Activity courses = launchToCourseList();
		ListView list = courses.findViewById(android.R.id.list);
		// Row 1 is Shopping, course 2 with 12 questions, and all three values must appear as
		// extras of the intent that starts QuestionActivity.
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));

		Intent intent = shadowOf(courses).getNextStartedActivity();
		assertEquals(QuestionActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("courseId", 0));
		assertEquals("Shopping", intent.getStringExtra("courseName"));
		assertEquals(12, intent.getIntExtra("courseQuestionsCount", 0));
	}

	@Test
	public void emptyCourseTableGivesAnEmptyList() {
		// No launch runs here, so the course table is empty and the list has no items.
		CourseActivity courses = Robolectric.buildActivity(CourseActivity.class).setup().get();
		assertEquals(0, courses.getListView().getCount());
	}

	@Test
	public void aboutShowsTheVersionNameAndBackClosesIt() {
		CourseActivity courses = Robolectric.buildActivity(CourseActivity.class).setup().get();
		courses.findViewById(R.id.course_about).performClick();
		Activity about = start(shadowOf(courses).getNextStartedActivity());

		assertTrue(about instanceof AboutActivity);
		assertEquals("1.5", text(about.getWindow().getDecorView(), R.id.app_version));
		about.findViewById(R.id.about_back).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void mainScreenShowsItsLayoutAndMenu() {
		Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		ViewGroup content = main.findViewById(android.R.id.content);
		assertEquals("English Pro Test", ((TextView) content.getChildAt(0)).getText().toString());
		assertNotNull(main.getActionBar());
		// The PopupMenu only supplies an empty Menu to hand to onCreateOptionsMenu, which must
		// report that the menu is to be shown.
		assertTrue(main.onCreateOptionsMenu(new PopupMenu(main, content).getMenu()));
	}
}
