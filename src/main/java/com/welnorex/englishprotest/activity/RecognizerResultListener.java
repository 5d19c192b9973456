/*
 * Receives speech recognition callbacks for the question screen. Partial results are parsed and
 * passed to the activity, which builds up spokenText, and the text shown is refreshed on each
 * result. On the last result the text is scored against the English question, stored through
 * questionStore, and shown as stars and a number. Both dialogs are then dismissed. Errors only
 * dismiss the dialogs.
 */
package com.welnorex.englishprotest.activity;

import android.os.Bundle;
import android.view.View;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.welnorex.englishprotest.R;
import com.welnorex.englishprotest.util.IatResultParser;

class RecognizerResultListener implements RecognizerListener {

	final QuestionActivity activity;
	
	RecognizerResultListener(QuestionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onBeginOfSpeech() {
		// Resets the text so each recording starts empty; onResult relies on this to tell when
		// nothing was recognized.
		activity.spokenText = "";
	}

	@Override
	public void onEndOfSpeech() {
	}

	@Override
	public void onError(SpeechError error) {
		if (activity.alertDialog != null) {
			activity.alertDialog.dismiss();
		}
		
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}

	@Override
	public void onEvent(int event, int arg1, int arg2, Bundle data) {
	}

	@Override
	public void onResult(RecognizerResult result, boolean isLast) {
		// A result whose string is exactly "null" is skipped, while later steps still run on the
		// text gathered so far.
		if (!"null".equals(result.getResultString())) {
			activity.onSpokenTextReceived(IatResultParser.parseResult(result.getResultString()));
		}
		
		activity.resultView.setText(activity.spokenText);
		if (isLast) {
			// If nothing was recognized by the final result, only a toast is shown, and no score
			// is stored or displayed.
			if (activity.spokenText.equals("")) {
				activity.toast.setText(R.string.NO_RECOGNIZE_RESULT);
				activity.toast.show();
			}
			else {
				float similarity = activity.similarity(activity.currentQuestion.questionEn, activity.spokenText);
				activity.questionStore.updateResult(
						activity.courseId,
						activity.questionIndices.get(activity.currentIndex),
						similarity,
						activity.spokenText);
				
				// Similarity is treated as a 0 to 100 value mapped to five stars; for example, 80
				// gives (80 / 100) * 5 = 4.0 stars.
				activity.ratingBar.setRating((similarity / 100) * 5);
				activity.resultView.setText(activity.spokenText);
				activity.scoreView.setText(String.valueOf((int) similarity));
				
				activity.resultLayout.setVisibility(View.VISIBLE);
				activity.scoreLayout.setVisibility(View.VISIBLE);
			}
			
			// Both dialogs are dismissed on the final result, whether or not text was recognized.
			if (activity.alertDialog != null) {
				activity.alertDialog.dismiss();
			}
			
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
		}
	}

	@Override
	public void onVolumeChanged(int volume) {
	}

}
