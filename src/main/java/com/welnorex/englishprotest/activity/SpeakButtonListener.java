/*
 * On click, starts speech recognition for the current question and shows a recording dialog. Its
 * OK button passes control to RecognitionDialogListener.
 */
package com.welnorex.englishprotest.activity;

import android.app.AlertDialog;
import android.view.View;

import com.iflytek.cloud.SpeechRecognizer;
import com.welnorex.englishprotest.MainApp;
import com.welnorex.englishprotest.R;

class SpeakButtonListener implements View.OnClickListener {

	final QuestionActivity activity;

	SpeakButtonListener(QuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clears the text from any earlier attempt before a new recording.
		activity.resultView.setText("");
		// If getRecognizer returns null, no listening starts, but the dialog below is still shown.
		activity.recognizer = SpeechRecognizer.getRecognizer();
		if (activity.recognizer != null) {
			activity.recognizer.startListening(activity.recognizerListener);
		}
		
		// The dialog is kept on the activity so the result and error callbacks can dismiss it.
		activity.alertDialog = new AlertDialog.Builder(activity)
				.setView(MainApp.getInflater().inflate(R.layout.dialog_recognize_record, null))
				.setTitle(null)
				.setPositiveButton(activity.getString(R.string.OK), new RecognitionDialogListener(this))
				.show();
	}
}
