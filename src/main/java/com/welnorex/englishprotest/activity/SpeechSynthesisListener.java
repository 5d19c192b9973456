/*
 * Synthesizer callbacks used when a question is read aloud; only completion is handled. An error
 * shows a toast with its localized message, or a fallback string when that message is null. The
 * progress dialog is dismissed whether or not an error occurred.
 */
package com.welnorex.englishprotest.activity;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.welnorex.englishprotest.R;

class SpeechSynthesisListener implements SynthesizerListener {

	final QuestionSpeakClickListener controller;
	
	SpeechSynthesisListener(QuestionSpeakClickListener controller) {
		this.controller = controller;
	}
	
	@Override
	public void onBufferProgress(int progress, int begin, int end, String info) {
	}

	@Override
	public void onCompleted(SpeechError error) {
		if (error != null) {
			// The fallback string keeps the toast from reading "Error: null".
			if (error.getLocalizedMessage() == null) {
				controller.activity.toast.setText(R.string.LOCALIZED_NULL);
			} 
			else {
				controller.activity.toast.setText("Error: " + error.getLocalizedMessage());
			}
			controller.activity.toast.show();
		}
		if (controller.activity.progressDialog != null) {
			controller.activity.progressDialog.dismiss();
		}
	}

	@Override
	public void onEvent(int event, int begin, int end, Bundle bundle) {
	}

	@Override
	public void onSpeakBegin() {
	}

	@Override
	public void onSpeakPaused() {
	}

	@Override
	public void onSpeakProgress(int progress, int begin, int end) {
	}

	@Override
	public void onSpeakResumed() {
	}

}
