/*
 * Cancel handler for the recognition progress dialog. It reaches the question activity through the
 * listener chain and stops the recognizer if one was obtained.
 */
package com.welnorex.englishprotest.activity;

import android.content.DialogInterface;

class RecognitionCancelListener implements DialogInterface.OnCancelListener {

	final RecognitionDialogListener parent;
	
	RecognitionCancelListener(RecognitionDialogListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
        // recognizer can be null because SpeechRecognizer.getRecognizer may return null in
        // SpeakButtonListener.
        if (parent.parent.activity.recognizer != null) {
            parent.parent.activity.recognizer.stopListening();
        }
	}

}
