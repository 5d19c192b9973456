/*
 * Reads the current question's English text aloud. It shows a cancelable, indeterminate progress
 * dialog, keeps it in the activity's progressDialog field, and starts the synthesizer with
 * SpeechSynthesisListener. Cancelling the dialog stops the speech through SpeakCancelListener.
 */
package com.welnorex.englishprotest.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.welnorex.englishprotest.R;

/**
 * Speak question
 * 
 */
class QuestionSpeakClickListener implements View.OnClickListener {
	
	final QuestionActivity activity;
	
	QuestionSpeakClickListener(QuestionActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// Show progress dialog
		activity.progressDialog = ProgressDialog.show(activity, null,
				activity.getString(R.string.speaking),
				true, true, new SpeakCancelListener(this));

		activity.synthesizer.startSpeaking(activity.currentQuestion.questionEn,
				new SpeechSynthesisListener(this));

	}
}
