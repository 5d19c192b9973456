/*
 * Exercises the question screen: opening a course's test and drawing its questions, stepping back
 * and forth, storing the course score after the last question, reading a question aloud, and
 * scoring spoken answers from both recognizers. Tests either click a course in the list, which
 * draws the questions, or start the screen with a fixed list through startCourseOne. The speak and
 * idle helpers push work through the main looper, which the dialogs and recognizer callbacks need
 * before any assertion.
 */
package com.welnorex.englishprotest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.welnorex.englishprotest.AppTestCase;
import com.welnorex.englishprotest.R;
import com.welnorex.englishprotest.dao.CourseDao;
import com.welnorex.englishprotest.dao.QuestionDao;
import com.welnorex.englishprotest.model.Question;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

public class QuestionActivityTest extends AppTestCase {

	/**
	 * Captured when JUnit builds the instance for each test, before any test changes the default,
	 * so restoreLocale can put it back and later tests don't inherit a changed default.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	/** Launches the app and opens the test of the course in the given row by a click. */
	private static QuestionActivity clickCourse(int row) {
		return clickCourse(launchToCourseList(), row);
	}

	private static QuestionActivity clickCourse(Activity courses, int row) {
		ListView list = courses.findViewById(android.R.id.list);
		// The row number serves as both the position and the id.
		list.performItemClick(list.getChildAt(row), row, row);
		// Starts whatever activity the click asked for; a row click is expected to open
		// QuestionActivity.
		return (QuestionActivity) start(shadowOf(courses).getNextStartedActivity());
	}

	/** Launches the app and continues course 1 on the questions 1 to 10, the first "How are you?". */
	private static QuestionActivity continueCourseOne() {
		launchToCourseList();
		return startCourseOne();
	}

	private static QuestionActivity startCourseOne() {
		// Names questions 1 to 10 directly, so nothing is drawn at random and, unlike a click on
		// the course, stored results are not cleared.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
				.putExtra("courseId", 1).putExtra("courseQuestionsCount", 12)
				.putIntegerArrayListExtra("listQuestions",
						new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10)));
		return (QuestionActivity) start(intent);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void speak(QuestionActivity activity, String words) {
		// With null no words are handed over, which the nothing-heard test relies on.
		if (words != null) {
			SpeechRecognizer.hear(words);
		}
		activity.findViewById(R.id.btn_speak).performClick();
		// The positive button of the dialog that the speak button opens starts recognition; idle
		// then runs the queued callbacks.
		activity.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void openingDrawsTenQuestionsAndClearsStoredResults() {
		Activity courses = launchToCourseList();
		// A stored answer for course 2, question 3, placed before the click, must be gone after
		// it.
		new QuestionDao().updateResult(2, 3, 90, "earlier answer");
		QuestionActivity activity = clickCourse(courses, 1);

		// Ten distinct numbers, each from 1 to 11, show that the draw has no duplicates.
		assertEquals(10, new HashSet<>(activity.questionIndices).size());
		for (int number : activity.questionIndices) {
			assertTrue(number >= 1 && number <= 11);
		}
		assertEquals("Shopping test [1/10]", text(activity, R.id.title));
		Question first = new QuestionDao().getQuestion(2, activity.questionIndices.get(0));
		assertEquals(first.questionEn, text(activity, R.id.question_en));
		assertEquals("", new QuestionDao().getQuestion(2, 3).testResult);
	}

	@Test
	public void previousAndNextMoveThroughTheQuestionsAndTheLastStoresTheScore() {
		QuestionActivity activity = clickCourse(0);
		// At the first question, previous only shows a toast and stays put.
		activity.findViewById(R.id.prev_question).performClick();
		assertEquals("This is the first question", ShadowToast.getTextOfLatestToast());
		assertEquals("Greetings test [1/10]", text(activity, R.id.title));

		activity.findViewById(R.id.next_question).performClick();
		assertEquals("Greetings test [2/10]", text(activity, R.id.title));
		activity.findViewById(R.id.prev_question).performClick();
		assertEquals("Greetings test [1/10]", text(activity, R.id.title));

		// Scores of 0, 10 and so on up to 90 for the ten drawn questions average (0+10+…+90)/10 =
		// 45, the course score expected once the test ends.
		for (int i = 0; i < 10; i++) {
			new QuestionDao().updateResult(1, activity.questionIndices.get(i), 10 * i, "answer");
		}
		for (int i = 0; i < 9; i++) {
			activity.findViewById(R.id.next_question).performClick();
		}
		assertEquals("Greetings test [10/10]", text(activity, R.id.title));
		// Reaching the tenth question does not finish the test; only the next click after it does.
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.next_question).performClick();
		assertEquals(45f, new CourseDao().getCourse(1).score, 0f);
		Intent scores = shadowOf(activity).getNextStartedActivity();
		assertEquals(TestScoresActivity.class.getName(), scores.getComponent().getClassName());
		assertEquals(1, scores.getIntExtra("courseId", 0));
		assertEquals("Greetings test", scores.getStringExtra("courseName"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void questionsMissingFromTheStoreArePassedOverAndTheScoreIsStillStored() {
		launchToCourseList();
		new QuestionDao().updateResult(1, 1, 100, "how are you");
		// Numbers 99 and 98 have no question in the store.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
				.putExtra("courseId", 1).putIntegerArrayListExtra("listQuestions",
						new ArrayList<>(Arrays.asList(1, 99, 3, 4, 5, 6, 7, 8, 9, 98)));
		QuestionActivity activity = (QuestionActivity) start(intent);
		activity.findViewById(R.id.next_question).performClick();
		// Next from question 1 passes over 99 and lands on question 3.
		assertEquals("Greetings test [2/9]", text(activity, R.id.title));
		assertEquals(new QuestionDao().getQuestion(1, 3).questionEn, text(activity, R.id.question_en));
		activity.findViewById(R.id.prev_question).performClick();
		assertEquals("Greetings test [1/9]", text(activity, R.id.title));

		// Seven clicks reach question 9, and the eighth passes over 98 and ends the test.
		for (int i = 0; i < 8; i++) {
			activity.findViewById(R.id.next_question).performClick();
		}
		// Only question 1 holds a score, and 100 over the ten listed numbers gives the expected
		// 10.
		assertEquals(10f, new CourseDao().getCourse(1).score, 0f);
		assertEquals(TestScoresActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backClosesTheTest() {
		QuestionActivity activity = clickCourse(2);
		activity.findViewById(R.id.about_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void listenReadsTheQuestionUnderAProgressDialog() {
		QuestionActivity activity = continueCourseOne();
		activity.findViewById(R.id.question_voice).performClick();
		assertTrue(activity.progressDialog.isShowing());
		// Listening opens the progress dialog at once; idling the main looper lets synthesis end
		// and close it.
		assertEquals("Speaking…", shadowOf(activity.progressDialog).getMessage());

		idle();
		assertFalse(activity.progressDialog.isShowing());
	}

	@Test
	public void cancellingListenStopsTheSynthesizer() {
		QuestionActivity activity = continueCourseOne();
		boolean[] stopped = { false };
		// The subclass records the stopSpeaking call, so the test can see that cancelling the
		// progress dialog makes it.
		activity.synthesizer = new SpeechSynthesizer() {
			@Override
			public void stopSpeaking() {
				stopped[0] = true;
				super.stopSpeaking();
			}
		};
		activity.findViewById(R.id.question_voice).performClick();
		activity.progressDialog.cancel();
		assertTrue(stopped[0]);
	}

	@Test
	public void synthesisErrorShowsItsMessage() {
		QuestionActivity activity = continueCourseOne();
		// Drives the listener directly with errors instead of going through synthesis.
		SpeechSynthesisListener listener = new SpeechSynthesisListener(new QuestionSpeakClickListener(activity));
		listener.onCompleted(new SpeechError("no network"));
		assertEquals("Error: no network", ShadowToast.getTextOfLatestToast());
		// A null error message falls back to the generic toast.
		listener.onCompleted(new SpeechError(null));
		assertEquals("Unknown error", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void speakingScoresStoresAndShowsTheAnswer() {
		QuestionActivity activity = continueCourseOne();
		// An exact match of the question scores 100 and five stars, and is stored together with
		// its text.
		speak(activity, "how are you");
		assertEquals("Recognizing…", shadowOf(activity.progressDialog).getMessage());
		assertEquals("how are you", text(activity, R.id.score_cn));
		assertEquals("100", text(activity, R.id.score));
		assertEquals(5f, ((RatingBar) activity.findViewById(R.id.rating)).getRating(), 0f);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.score_container).getVisibility());
		Question stored = new QuestionDao().getQuestion(1, 1);
		assertEquals("how are you", stored.testResult);
		assertEquals(100, (int) stored.score);
		assertFalse(activity.alertDialog.isShowing());
		assertFalse(activity.progressDialog.isShowing());

		// A second answer replaces the shown score; the partial "How are" is expected to score 63.
		speak(activity, "How are");
		assertEquals("63", text(activity, R.id.score));
	}

	@Test
	public void nothingHeardShowsAToastAndStoresNothing() {
		QuestionActivity activity = continueCourseOne();
		speak(activity, null);
		assertEquals("Nothing was heard, please try again", ShadowToast.getTextOfLatestToast());
		// testResult stays null, the value the copied question row has before any answer is
		// stored.
		assertNull(new QuestionDao().getQuestion(1, 1).testResult);
		assertFalse(activity.progressDialog.isShowing());
	}

	@Test
	public void recognizerErrorClosesBothDialogs() {
		QuestionActivity activity = continueCourseOne();
		activity.findViewById(R.id.btn_speak).performClick();
		assertTrue(activity.alertDialog.isShowing());
		// An error while the confirm dialog is up closes it.
		activity.recognizerListener.onError(new SpeechError("busy"));
		assertFalse(activity.alertDialog.isShowing());

		activity.findViewById(R.id.btn_speak).performClick();
		activity.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs main-thread tasks one at a time and stops as soon as progressDialog exists, so it
		// is still showing when the error arrives.
		while (activity.progressDialog == null) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertTrue(activity.progressDialog.isShowing());
		activity.recognizerListener.onError(new SpeechError("busy"));
		assertFalse(activity.progressDialog.isShowing());
	}

	@Test
	public void systemRecognizerResultIsScoredAndStored() {
		QuestionActivity activity = continueCourseOne();
		Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<>(Arrays.asList("how are you", "who are you")));
		// Request code 2 and a cancelled result for code 1 are both ignored; only code 1 with
		// RESULT_OK is scored, using the first candidate.
		activity.onActivityResult(2, Activity.RESULT_OK, data);
		activity.onActivityResult(1, Activity.RESULT_CANCELED, data);
		assertEquals("", text(activity, R.id.score));
		assertNull(new QuestionDao().getQuestion(1, 1).testResult);

		activity.onActivityResult(1, Activity.RESULT_OK, data);
		assertEquals("100", text(activity, R.id.score));
		assertEquals("how are you", new QuestionDao().getQuestion(1, 1).testResult);
	}

	@Test
	public void storedAnswerShowsAgainWhenGoingBack() {
		QuestionActivity activity = continueCourseOne();
		// The answer is stored after question 1 is shown, so only going back to it, which reads
		// the store again, can show it.
		new QuestionDao().updateResult(1, 1, 80, "how are");
		activity.findViewById(R.id.next_question).performClick();
		// Question 2 has no answer, so the result area is hidden and the score is blank.
		assertEquals(View.GONE, activity.findViewById(R.id.result_container).getVisibility());
		assertEquals("", text(activity, R.id.score));

		activity.findViewById(R.id.prev_question).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.result_container).getVisibility());
		assertEquals("how are", text(activity, R.id.score_cn));
		assertEquals("80", text(activity, R.id.score));
		// A score of 80 shows as four stars.
		assertEquals(4f, ((RatingBar) activity.findViewById(R.id.rating)).getRating(), 0f);
	}

	@Test
	public void chineseLineShowsOnlyWhereTheLanguageIsNotEnglish() {
		launchToCourseList();
		// The default locale is set before each start; only a non-English locale fills the Chinese
		// line.
		Locale.setDefault(Locale.CHINA);
		assertEquals("你好吗？", text(startCourseOne(), R.id.question_cn));
		Locale.setDefault(Locale.US);
		assertEquals("", text(startCourseOne(), R.id.question_cn));
	}
}
