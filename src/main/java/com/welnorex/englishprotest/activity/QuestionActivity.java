/*
 * Runs a pronunciation test for one course. It picks a set of question ids, shows each question
 * with any saved answer, lets the user hear the question spoken and answer by voice, and scores
 * the answer character by character. bindViews reads the course and position from the intent,
 * draws a fresh random set and resets stored results when none is passed, then loads the question
 * at currentIndex. The listener classes in this package change the package-visible fields, such as
 * currentIndex, questionIndices and currentQuestion, and call loadCurrentQuestion, saveCourseScore
 * or showResults. Running past the last question saves the course average and opens
 * TestScoresActivity.
 */
package com.welnorex.englishprotest.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.welnorex.englishprotest.R;
import com.welnorex.englishprotest.config.AppConfig;
import com.welnorex.englishprotest.dao.CourseDao;
import com.welnorex.englishprotest.dao.QuestionDao;
import com.welnorex.englishprotest.model.Question;
import com.welnorex.englishprotest.util.Validator;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * Question activity
 * 
 */
public class QuestionActivity extends StatActivity {

	// Intent request ID
	private static final int REQUEST_SPEECH = 1;

	// Course ID
	int courseId;
	/**
	 * Taken from a string array indexed by courseId, not from the intent.
	 */
	private String courseName;
	private int questionCount;

	TextView resultView;
	TextView scoreView;
	private TextView questionEnView;
	private TextView questionCnView;
	private TextView titleView;

	RatingBar ratingBar;

	/**
	 * onActivityResult replaces this value, while onSpokenTextReceived appends pieces to it.
	 */
	String spokenText;

	LinearLayout resultLayout;
	LinearLayout scoreLayout;

	Question currentQuestion;

	/**
	 * Question ids of this test run, with currentIndex pointing into the list. loadCurrentQuestion
	 * removes ids whose question is missing, so the size can drop below COUNT_LIMIT.
	 */
	ArrayList<Integer> questionIndices;
	int currentIndex;

	Toast toast;

	AlertDialog alertDialog;
	ProgressDialog progressDialog;

	/**
	 * Speech recognition listener
	 */
	RecognizerListener recognizerListener = new RecognizerResultListener(this);

    QuestionDao questionStore;
	SpeechRecognizer recognizer;
	SpeechSynthesizer synthesizer;

	/**
	 * Compute result similarity
	 */
	final float similarity(String question, String result) {

		// Remove all punctuations
		question = question.replaceAll("\\p{Punct}", "");
		// Lower-casing with Locale.US keeps the comparison the same whatever the device language
		// is.
		question = question.toLowerCase(Locale.US);
		result = result.replaceAll("\\p{Punct}", "");
		result = result.toLowerCase(Locale.US);
		int questionLength = question.length();

		// Accuracy
		float score = 0;
		// Different number
		int num = 0;
		// Length difference
		int diff = 0;

		// Compares the strings position by position over the shorter length. Missing trailing
		// characters count as errors, and characters past the question's length are not compared.
		int resultLength = result.length();
		if (resultLength < questionLength) {
			diff = questionLength - resultLength;
		} else {
			resultLength = questionLength;
		}

		for (int i = 0; i < resultLength; i++) {
			if (!question.substring(i, i + 1).equals(result.substring(i, i + 1))) {
				num++;
			}
		}

		// Accuracy is (length − missing − mismatched) / length × 100. For example, "hello" against
		// "help" gives 1 missing and 1 mismatch, so 3/5 = 60. One inserted character shifts every
		// later comparison: "hello" against "hhello" scores 40.
		score = questionLength - (diff + num);
		score = (score / questionLength) * 100.0F;

		return score;
	}
	
	/**
	 * Append a part of the recognized text
	 */
	final void onSpokenTextReceived(String text) {
		spokenText += text;
	}

	/**
	 * Bind views
	 * 
	 */
	private void bindViews() {

		// Get views
		titleView = findViewById(R.id.title);
		questionEnView = findViewById(R.id.question_en);
		questionCnView = findViewById(R.id.question_cn);
		resultView = findViewById(R.id.score_cn);
		scoreView = findViewById(R.id.score);
		ratingBar = findViewById(R.id.rating);
		resultLayout = findViewById(R.id.result_container);
		scoreLayout = findViewById(R.id.score_container);
        questionStore = new QuestionDao();
		
		// Get activity params
		Intent intent = getIntent();
		// courseId defaults to 0, but the next line indexes the array at courseId − 1, so the
		// caller must pass an id of 1 or more.
		courseId = intent.getIntExtra("courseId", 0);
		courseName = getResources().getStringArray(R.array.test_cases)[courseId - 1];
		questionCount = intent.getIntExtra("courseQuestionsCount", 0);
		// The listQuestions and currentIndex extras let a relaunch continue an existing set.
		// Without them, a new random set is drawn and resetResults runs before any question loads.
		questionIndices = intent.getIntegerArrayListExtra("listQuestions");
		currentIndex = intent.getIntExtra("currentIndex", 0);

		// Select random question ID for first question
		if (questionIndices == null || questionIndices.size() == 0) {
			questionIndices = pickRandomQuestions();
			questionStore.resetResults();
		}

		// Load first question
		currentQuestion = questionStore.getQuestion(courseId, questionIndices.get(currentIndex));
        // Check if the question object is null
		if (currentQuestion == null) {
            // Load next question
            currentIndex++;
			// On this first load, a missing question is passed over by advancing the index instead
			// of removing it. The end of the set goes to results without calling saveCourseScore.
			if (currentIndex < questionIndices.size()) {
				loadCurrentQuestion();
			} else {
				// Show test scores activity
				showResults();
			}
		} else {
			showQuestion();
		}
	}

	/**
	 * Load question details
	 * 
	 */
	private void showQuestion() {
		
		// Shows the 1-based position, so index 2 of a 10-question set reads "[3/10]".
		titleView.setText(courseName + " [" + (currentIndex + 1) + "/" + questionIndices.size() + "]");
		questionEnView.setText(currentQuestion.questionEn);

		// If language is not English
		if (!Locale.getDefault().getLanguage().equals("en")) {
			questionCnView.setText(currentQuestion.questionCn);
		}

		// Clears the previous question's rating, texts and result panels first, so a question with
		// no saved answer shows nothing stale.
		ratingBar.setRating(0);
		resultView.setText("");
		scoreView.setText("");
		resultLayout.setVisibility(View.GONE);
		scoreLayout.setVisibility(View.GONE);

		// A saved answer restores the text, the score and the stars. The rating maps 0–100 onto
		// 0–5 stars, so a score of 70 gives 3.5.
		if (!Validator.isNullOrEmpty(currentQuestion.testResult)) {

			resultLayout.setVisibility(View.VISIBLE);
			scoreLayout.setVisibility(View.VISIBLE);

		    resultView.setText(currentQuestion.testResult);
			scoreView.setText(String.valueOf((int) currentQuestion.score));

			ratingBar.setRating(currentQuestion.score / 100 * 5);
		}
	}
	
	/**
	 * Select 10 random values from question bank
	 */
	private ArrayList<Integer> pickRandomQuestions() {

		Random rand = new Random();
		int n = 0;
		int count = 0;
		ArrayList<Integer> list = new ArrayList<Integer>();

		// Draws ids from 1 to questionCount − 1 with no repeats (0 is rejected) until COUNT_LIMIT
		// ids are held. The loop ends only if questionCount is at least COUNT_LIMIT + 1, and
		// nextInt throws for a count of 0 or less.
		while (count < AppConfig.COUNT_LIMIT) {

			n = rand.nextInt(questionCount);
			
			if (!list.contains(n) && n != 0) {
				list.add(n);
				count++;
			}
		}

		return list;
	}

	/**
	 * Bind buttons
	 * 
	 */
	private void bindButtons() {

		// Back
		View backView = findViewById(R.id.about_back);
		// Each listener gets this activity and works through its package-visible fields.
		backView.setOnClickListener(new QuestionBackClickListener(this));

		// Listen
		View voiceView = findViewById(R.id.question_voice);
		voiceView.setOnClickListener(new QuestionSpeakClickListener(this));

		// Speak
		View speakButton = findViewById(R.id.btn_speak);
		speakButton.setOnClickListener(new SpeakButtonListener(this));

		// Previous question
		View prevView = findViewById(R.id.prev_question);
		prevView.setOnClickListener(new PreviousQuestionListener(this));

		// Next question
		View nextView = findViewById(R.id.next_question);
		nextView.setOnClickListener(new NextQuestionListener(this));
	}

	/**
	 * Load the question at currentIndex
	 * 
	 */
	final void loadCurrentQuestion() {
		
		// Callers must set currentIndex within questionIndices first, or get throws.
		currentQuestion = questionStore.getQuestion(courseId, questionIndices.get(currentIndex));
		// A question missing from the store leaves the set, so both directions pass over it. Past
		// the last one the test ends as on Next.
		if (currentQuestion == null) {
			questionIndices.remove(currentIndex);
			if (currentIndex < questionIndices.size()) {
				// The recursion ends because each call either loads a question or removes one id.
				loadCurrentQuestion();
			} else {
				saveCourseScore();
				showResults();
			}
			return;
		}
		showQuestion();
	}

	/**
	 * Show results
	 * 
	 */
	final void showResults() {

		// finish() after the start means Back from the scores screen does not return to this test.
		Intent intent = new Intent();
		intent.setClass(this, TestScoresActivity.class);
		intent.putExtra("courseId", courseId);
		intent.putExtra("courseName", courseName);
		startActivity(intent);
		this.finish();
	}

	/**
	 * Compute and save course test scores
	 * 
	 */
	final void saveCourseScore() {
		
		// Averages over the set by dividing the sum by 10, a missing question counting 0. For
		// example, ten scores summing to 750 store 75.
		float score = 0;
		for (int i = 0; i < questionIndices.size(); i++) {
			// Each question is read back from the store, so the sum uses the scores saved by
			// onActivityResult.
			Question q = questionStore.getQuestion(courseId, questionIndices.get(i));
			if (q != null)
				score += q.score;
		}

		CourseDao courseStore = new CourseDao();
		courseStore.updateScore(courseId, score / AppConfig.COUNT_LIMIT);
	}

	/**
	 * Handle speech recognition result
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == REQUEST_SPEECH) {

			if (resultCode == RESULT_OK) {

				// With RESULT_OK, the code expects data to carry a non-empty result list and takes
				// the first candidate.
				ArrayList<String> matches = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

				spokenText = matches.get(0);

				float score = similarity(currentQuestion.questionEn, spokenText);

				// Saved under the current question id, so the answer survives navigation and
				// counts in saveCourseScore.
				questionStore.updateResult(courseId, questionIndices.get(currentIndex), score, spokenText);

				// Uses the same 0–100 to 0–5 star mapping as showQuestion.
				ratingBar.setRating(score / 100 * 5);
				resultView.setText(spokenText);
				scoreView.setText(String.valueOf((int) score));
				resultLayout.setVisibility(View.VISIBLE);
				scoreLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);

		// Must follow setContentView, because it looks up views. It runs before bindButtons, and
		// it may already call showResults when no question loads.
		bindViews();
		bindButtons();
		
		// Create speech recognizer
		recognizer = SpeechRecognizer.createRecognizer(getBaseContext(), null);
		// Sets the recognizer's domain and sets its language to US English.
		recognizer.setParameter(SpeechConstant.DOMAIN, "iat");
		recognizer.setParameter(SpeechConstant.LANGUAGE, "en_us");

		// Init speech synthesizer
		synthesizer = SpeechSynthesizer.createSynthesizer(getBaseContext(), null);
		// Settings for the synthesizer that QuestionSpeakClickListener uses to read the English
		// question aloud through the cloud engine.
		synthesizer.setParameter(SpeechConstant.LANGUAGE, "en_us");
		synthesizer.setParameter(SpeechConstant.VOICE_NAME, "vimary");
		synthesizer.setParameter(SpeechConstant.SPEED, "50");
		synthesizer.setParameter(SpeechConstant.VOLUME, "100");
		synthesizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);

		toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
		
		// Show ad
		AdView adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
}
