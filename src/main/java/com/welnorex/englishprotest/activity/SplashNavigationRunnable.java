/*
 * Runnable whose only work is to open the courses screen from the splash activity it holds.
 */
package com.welnorex.englishprotest.activity;

class SplashNavigationRunnable implements Runnable {

	final SplashActivity activity;
	
	SplashNavigationRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.openCourses();
	}

}
