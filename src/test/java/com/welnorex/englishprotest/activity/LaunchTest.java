/*
 * Checks both paths of a launch from the splash screen. On a first launch, the background copy
 * fills three courses of twelve questions each, clears IS_FIRST and opens the course list. On a
 * later launch nothing is copied, and the course list opens after five seconds.
 */
package com.welnorex.englishprotest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ListView;

import com.welnorex.englishprotest.AppTestCase;
import com.welnorex.englishprotest.MainApp;
import com.welnorex.englishprotest.dao.CourseDao;
import com.welnorex.englishprotest.dao.QuestionDao;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class LaunchTest extends AppTestCase {

	@Test
	public void firstLaunchCopiesTheAssetsAndOpensTheCourseList() {
		Activity splash = startLauncherActivity();
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApp);
		assertTrue(splash instanceof SplashActivity);

		Intent next = finishBackgroundWork();
		assertEquals(CourseActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// IS_FIRST defaults to true when absent, so false here means the launch wrote it.
		assertFalse(MainApp.getPreferences().getBoolean("IS_FIRST", true));
		assertEquals(3, new CourseDao().getAllCourses().size());
		for (int courseId = 1; courseId <= 3; courseId++) {
			assertEquals(12, new QuestionDao().getQuestions(courseId).size());
		}
		ListView list = start(next).findViewById(android.R.id.list);
		assertEquals(3, list.getChildCount());
	}

	@Test
	public void laterLaunchCopiesNothingAndOpensTheCourseListAfterFiveSeconds() {
		MainApp.getPreferences().edit().putBoolean("IS_FIRST", false).commit();
		long start = SystemClock.uptimeMillis();
		Activity splash = startLauncherActivity();
		// Advances the clock to 4999 ms after the recorded start, less any time that starting the
		// activity already used; one millisecond short, nothing may have started yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 4999 - SystemClock.uptimeMillis()));
		assertNull(shadowOf(splash).getNextStartedActivity());

		// The final millisecond reaches 5000 ms, when the course list must start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(CourseActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(new CourseDao().getAllCourses().isEmpty());
	}
}
