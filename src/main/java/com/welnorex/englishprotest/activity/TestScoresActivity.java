/*
 * Shows a finished course's result. It takes the course name from the intent, reads the average
 * score from the course store by id, and picks a level from score bands. It wires the close, share
 * and rate buttons to listener classes, loads a banner, and sets up an interstitial ad whose
 * events go to ScoresAdListener. shareResult sends text plus a stored image through a chooser.
 */
package com.welnorex.englishprotest.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.welnorex.englishprotest.R;
import com.welnorex.englishprotest.config.AppConfig;
import com.welnorex.englishprotest.dao.CourseDao;
import com.welnorex.englishprotest.model.Course;
import com.welnorex.englishprotest.util.Validator;

import java.io.File;

public class TestScoresActivity extends StatActivity {

	/**
	 * Interstitial ad
	 */
	InterstitialAd interstitialAd;

	/**
	 * Load interstitial ad
	 */
	private void setupInterstitial() {

		// Interstitial ad
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(interstitialRequest);
		interstitialAd.setAdListener(new ScoresAdListener(this));
	}

	/**
	 * Share usage result
	 * 
	 * @param context
	 *            Application context
	 * @param title
	 *            Chooser title
	 * @param msg
	 *            Message
	 * @param text
	 *            Text to share
	 */
	public void shareResult(final Context context, final String title, final String msg,
			final String text) {
		try {
			// Sends the text plus the JPEG at DATA_DIR/SHARE_IMAGE_NAME as a stream. Any exception
			// is printed, and nothing is shared.
			Intent intent = new Intent(Intent.ACTION_SEND);
			// NEW_TASK allows starting from a non-activity context. setFlags runs first because it
			// replaces all flags, and addFlags then grants the receiving app read access to the
			// image URI.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setType("image/jpeg");
			intent.putExtra(Intent.EXTRA_TEXT, text);
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(
					new File(AppConfig.DATA_DIR, AppConfig.SHARE_IMAGE_NAME)));
			// Repeats the text under sms_body for messaging apps that read that extra instead of
			// EXTRA_TEXT.
			intent.putExtra("sms_body", text);

			context.startActivity(Intent.createChooser(intent, title));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_scores);
		
		Intent intent = getIntent();
		String courseName = intent.getStringExtra("courseName");
		// Defaults to 0 when the extra is absent. A course the store cannot find leaves the score
		// and level views unchanged.
		int courseId = intent.getIntExtra("courseId", 0);

		TextView courseView = findViewById(R.id.course_name);
		courseView.setText(courseName);

		TextView testedCourseView = findViewById(R.id.has_tested);
		// The course name is substituted into the completion message template.
		testedCourseView.setText(String.format(getResources().getString(R.string.testCompletedMsg), courseName));

		CourseDao courseStore = new CourseDao();
		Course course = courseStore.getCourse(courseId);

		if (!Validator.isNull(course)) {

			TextView scoreView = findViewById(R.id.test_score);
			// The score is truncated for display, so 74.9 shows as 74.
			scoreView.setText(String.format(getResources().getString(R.string.scoreMsg),
					String.valueOf((int) course.score)));

			TextView levelView = findViewById(R.id.english_level);
			String level = "";
			// Level bands: below 40 uses entry 2, 40 up to 80 uses entry 1, and 80 to 100 uses
			// entry 0. A score of 75 gives entry 1. A score outside 0–100 leaves the level empty.
			if (course.score >= 0 && course.score < 40) {
				level = getResources().getStringArray(R.array.test_levels)[2];
			} else if (course.score >= 40 && course.score < 80) {
				level = getResources().getStringArray(R.array.test_levels)[1];
			} else if (course.score >= 80 && course.score <= 100) {
				level = getResources().getStringArray(R.array.test_levels)[0];
			}
			levelView.setText(String.format(level));
		}

		ImageView closeButton = findViewById(R.id.scores_close);
		closeButton.setOnClickListener(new CloseScoresListener(this));

		// Share button
		RelativeLayout shareButton = findViewById(R.id.share_score_rel);
		shareButton.setOnClickListener(new ShareScreenshotListener(this));

		// Rate now
		findViewById(R.id.rate_now).setOnClickListener(new RateAppListener(this));
		
		 // Show ad
		AdView adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Runs last, after the banner request, so the interstitial loads while the scores are
		// shown.
		setupInterstitial();
	}
}
