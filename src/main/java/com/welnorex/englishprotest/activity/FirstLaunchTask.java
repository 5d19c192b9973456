/*
 * Runs the one-time setup for a first launch on a background thread. It copies the bundled assets
 * into the store, writes the first-run preference as false, and then opens the courses screen from
 * the splash activity.
 */
package com.welnorex.englishprotest.activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.welnorex.englishprotest.MainApp;
import com.welnorex.englishprotest.config.AppConfig;

class FirstLaunchTask extends AsyncTask<Integer, Integer, Integer> {

	final SplashActivity activity;
	
	FirstLaunchTask(SplashActivity activity) {
		this.activity = activity;
	}

    protected Integer runFirstLaunch(Integer... count) {
    	activity.copyAssetsToStore();
    	SharedPreferences.Editor editor = MainApp.getPreferences().edit();
    	// The flag is cleared only after copyAssetsToStore returns, so if copying throws, the flag
    	// stays unset; commit writes synchronously, which is acceptable on this worker thread.
    	editor.putBoolean(AppConfig.FIRST_RUN_KEY, false);
    	editor.commit();
    	activity.openCourses();
    	return 0;
	}

    @Override
    protected Integer doInBackground(Integer... count) {
    	return runFirstLaunch(count);
    }
	
}
