/*
 * Moves the quiz forward on click. On the last question index it saves the course score and shows
 * the results; otherwise it advances currentIndex and loads that question.
 */
package com.welnorex.englishprotest.activity;

import android.view.View;

class NextQuestionListener implements View.OnClickListener {

	final QuestionActivity activity;
	
	NextQuestionListener(QuestionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.currentIndex == activity.questionIndices.size() - 1) {
			activity.saveCourseScore();
			activity.showResults();
		}
		else {
			activity.currentIndex++;
			activity.loadCurrentQuestion();	
		}
	}
}
