/*
 * Handles OK on the recording dialog. It ends listening and replaces the recording dialog with a
 * progress dialog that waits for recognition to finish.
 */
package com.welnorex.englishprotest.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.welnorex.englishprotest.R;

class RecognitionDialogListener implements DialogInterface.OnClickListener {

	final SpeakButtonListener parent;
	
	RecognitionDialogListener(SpeakButtonListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
        // After listening stops, the progress dialog stays up until RecognizerResultListener
        // dismisses it on the last result or on an error.
        if (parent.activity.recognizer != null) {
            parent.activity.recognizer.stopListening();
        }
        
        // The indeterminate, cancelable dialog is stored on the activity for that dismissal;
        // cancelling it runs RecognitionCancelListener.
        parent.activity.progressDialog = ProgressDialog.show(
				parent.activity, 
				null, 
				parent.activity.getString(R.string.RECOGNITION_PROGRESS), 
				true, 
				true, 
				new RecognitionCancelListener(this)
		);
	}

}
