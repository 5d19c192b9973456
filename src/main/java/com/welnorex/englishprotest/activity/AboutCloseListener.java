/*
 * Click handler that finishes the about activity it was given, returning to the previous screen.
 */
package com.welnorex.englishprotest.activity;

import android.view.View;

/**
 * Close about screen
 */
class AboutCloseListener implements View.OnClickListener {

	final AboutActivity activity;
	
	AboutCloseListener(AboutActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.finish();
	}

}
