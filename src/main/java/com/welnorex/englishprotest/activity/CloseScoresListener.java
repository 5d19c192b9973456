/*
 * Click handler for the test scores screen that closes it by finishing the activity it was built
 * with.
 */
package com.welnorex.englishprotest.activity;

import android.view.View;

class CloseScoresListener implements View.OnClickListener {

	final TestScoresActivity activity;
	
	CloseScoresListener(TestScoresActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
