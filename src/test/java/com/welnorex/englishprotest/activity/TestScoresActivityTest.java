/*
 * Checks the score screen that ends a test: the course name, the whole-number score and the level
 * read for the course in the intent, plus the close, share and rate buttons and the interstitial
 * ad. No launch runs here, so the course table holds only what the scores helper inserts.
 */
package com.welnorex.englishprotest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.welnorex.englishprotest.AppTestCase;
import com.welnorex.englishprotest.R;
import com.welnorex.englishprotest.config.AppConfig;
import com.welnorex.englishprotest.dao.CourseDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class TestScoresActivityTest extends AppTestCase {

	/** Opens the scores screen with the intent that QuestionActivity sends. */
	private static TestScoresActivity scores(int courseId, float score) {
		// The line holds course id, name and question count, separated by slashes.
		new CourseDao().insertCourse(courseId + "/Travel/12");
		new CourseDao().updateScore(courseId, score);
		return (TestScoresActivity) start(new Intent(RuntimeEnvironment.getApplication(), TestScoresActivity.class)
				.putExtra("courseId", courseId).putExtra("courseName", "Travel test"));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheCourseItsScoreAndItsLevel() {
		// 79.9 is expected to show as 79 and to rate Intermediate.
		TestScoresActivity activity = scores(3, 79.9f);
		assertEquals("Travel test", text(activity, R.id.course_name));
		assertEquals("You have completed Travel test", text(activity, R.id.has_tested));
		assertEquals("Your score: 79", text(activity, R.id.test_score));
		assertEquals("Intermediate", text(activity, R.id.english_level));
	}

	@Test
	public void levelFollowsTheScoreBand() {
		// 39.9 falls in the lowest band and 80 in the highest; each helper call inserts a
		// different course id.
		assertEquals("Beginner", text(scores(1, 39.9f), R.id.english_level));
		assertEquals("Advanced", text(scores(2, 80f), R.id.english_level));
	}

	@Test
	public void unknownCourseLeavesScoreAndLevelEmpty() {
		// Course 9 is never inserted, so nothing is read for it and both fields stay empty.
		Activity activity = Robolectric.buildActivity(TestScoresActivity.class,
				new Intent().putExtra("courseId", 9).putExtra("courseName", "Travel test")).setup().get();
		assertEquals("", text(activity, R.id.test_score));
		assertEquals("", text(activity, R.id.english_level));
	}

	@Test
	public void closeFinishesTheScreen() {
		TestScoresActivity activity = scores(1, 50f);
		activity.findViewById(R.id.scores_close).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareSavesThePictureAndSendsItWithTheShareText() {
		TestScoresActivity activity = scores(1, 50f);
		File picture = new File(AppConfig.DATA_DIR, AppConfig.SHARE_IMAGE_NAME);
		// Deleting the picture first means a non-empty file afterwards can only have been written
		// by this click.
		picture.delete();
		activity.findViewById(R.id.share_score_rel).performClick();

		assertTrue(picture.length() > 0);
		// The share button starts a chooser wrapping an ACTION_SEND of a JPEG, which carries the
		// share text under both EXTRA_TEXT and sms_body and the saved file as its stream.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share my score", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		String info = activity.getString(R.string.SHARE_INFO);
		assertEquals(info, send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(info, send.getStringExtra("sms_body"));
		assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void rateOpensThisAppsStoreListing() {
		TestScoresActivity activity = scores(1, 50f);
		activity.findViewById(R.id.rate_now).performClick();
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The store URI names the app's own package.
		assertEquals("market://details?id=com.welnorex.englishprotest", rate.getDataString());
	}

	@Test
	public void interstitialLoadsAfterTheScreenOpens() {
		// The ad is expected to be loaded by the end of setup, with no further idling.
		assertTrue(scores(1, 50f).interstitialAd.isLoaded());
	}
}
