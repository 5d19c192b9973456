/*
 * Click handler that opens the about screen from the course list by starting AboutActivity with
 * the course activity's base context.
 */
package com.welnorex.englishprotest.activity;

import android.content.Intent;
import android.view.View;

/**
 * Show about screen
 * 
 */
class CourseAboutClickListener implements View.OnClickListener {
	
	final CourseActivity activity;
	
	CourseAboutClickListener(CourseActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.startActivity(new Intent(activity.getBaseContext(), AboutActivity.class));
	}
}
