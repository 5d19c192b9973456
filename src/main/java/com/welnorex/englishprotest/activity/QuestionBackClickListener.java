/*
 * Back button handler that finishes the question screen without saving a course score or opening
 * results.
 */
package com.welnorex.englishprotest.activity;

import android.view.View;

/**
 * Close question screen
 * 
 */
class QuestionBackClickListener implements View.OnClickListener {
	
	final QuestionActivity activity;
	
	QuestionBackClickListener(QuestionActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		
		activity.finish();
	}

}
