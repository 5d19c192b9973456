/*
 * Moves the quiz back one question on click, using the same currentIndex and loadCurrentQuestion
 * that NextQuestionListener uses.
 */
package com.welnorex.englishprotest.activity;

import android.view.View;
import android.widget.Toast;

import com.welnorex.englishprotest.R;

class PreviousQuestionListener implements View.OnClickListener {

	final QuestionActivity activity;
	
	PreviousQuestionListener(QuestionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// At index 0 the index is left unchanged and a toast is shown instead, so currentIndex
		// never goes below zero.
		if (activity.currentIndex == 0) {
			Toast.makeText(activity, activity.getResources().getString(R.string.QUESTION_IS_FIRST), Toast.LENGTH_SHORT).show();
		}
		else {
			activity.currentIndex--;
			activity.loadCurrentQuestion();
		}
	}
}
