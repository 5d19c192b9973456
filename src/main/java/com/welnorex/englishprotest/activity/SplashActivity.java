package com.welnorex.englishprotest.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.mobstat.StatActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.welnorex.englishprotest.MainApp;
import com.welnorex.englishprotest.R;
import com.welnorex.englishprotest.config.AppConfig;
import com.welnorex.englishprotest.dao.CourseDao;
import com.welnorex.englishprotest.dao.QuestionDao;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * On the first run, FirstLaunchTask fills the course and question tables from assets. On later
 * runs the course list opens after a delay.
 */
public class SplashActivity extends StatActivity {

	/**
	 * Advertisement
	 */
	private InterstitialAd interstitialAd;

	/**
	 * Load interstitial ad
	 * 
	 */
	private void loadInterstitial() {

		interstitialAd = new InterstitialAd(this);

		// The Unit ID
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Copy question to course table and question table
	 * 
	 */
	final void copyAssetsToStore() {

		// Each line of the category asset is one course entry.
		ArrayList<String> list = new ArrayList<String>();

		InputStream in = null;
		BufferedReader reader = null;

		try {
			// Read category list file to read all course names
			in = MainApp.appContext.getAssets().open("category");
			reader = new BufferedReader(new InputStreamReader(in));

			String line = reader.readLine();

			// Insert all course names
			CourseDao courseStore = new CourseDao();

			while (line != null) {
				list.add(line);
				line = reader.readLine();
			}

			// Close readers
			in.close();
			reader.close();

			// Courses are inserted before any question file is read, so an exception later on
			// leaves courses stored without questions.
			courseStore.insertCourses(list);

			// Insert questions from category
			QuestionDao questionStore = new QuestionDao();

			// Questions from every file go into one list, inserted in a single call at the end.
			ArrayList<String> questions = new ArrayList<String>();

			for (String str : list) {

				// Asset file name is the part before '/'
				String[] arr = str.split("/");
				// The part before the first '/' names the asset that holds that course's
				// questions.
				String fileName = arr[0];

				// Read question bank file for each category
				in = MainApp.appContext.getAssets().open(fileName);
				reader = new BufferedReader(new InputStreamReader(in));

				line = reader.readLine();

				while (line != null) {
					questions.add(line);
					line = reader.readLine();
				}

				in.close();
				reader.close();
			}

			questionStore.insertQuestions(questions);

		} catch (Exception ex) {

			ex.printStackTrace();

		} finally {

			if (in != null) {
				try {
					in.close();
					reader.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Open courses activity
	 * 
	 */
	final void openCourses() {
		
		// The splash finishes, so Back from the course list does not return to it.
		Intent intent = new Intent(getApplication(), CourseActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Show ad
	 */
	public void showInterstitial() {

		// Shows nothing if the ad has not finished loading. It never waits for the load.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	/**
	 * Screen creation callback
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		Handler handler = new Handler();

		// Check if first run
		SharedPreferences preferences = MainApp.getPreferences();
		// Defaults to true, so a missing key counts as the first run.
		boolean first = preferences.getBoolean(AppConfig.FIRST_RUN_KEY, true);

		// If first run, init course and question tables
		if (first) {

			FirstLaunchTask initTask = new FirstLaunchTask(this);
			initTask.execute(0);
		} else {

			// On later runs the course list opens after 5000 ms.
			handler.postDelayed(new SplashNavigationRunnable(this), 5000);
		}
		
		// Show ad
		AdView adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
}
