/*
 * Stops the question activity's synthesizer when the speaking dialog is cancelled. It reaches the
 * activity through the click listener that created it and skips a null synthesizer.
 */
package com.welnorex.englishprotest.activity;

import android.content.DialogInterface;

class SpeakCancelListener implements DialogInterface.OnCancelListener {

	final QuestionSpeakClickListener parent;
	
	SpeakCancelListener(QuestionSpeakClickListener parent) {
		
		this.parent = parent;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

		if (parent.activity.synthesizer != null) {
			parent.activity.synthesizer.stopSpeaking();
		}
	}
}
