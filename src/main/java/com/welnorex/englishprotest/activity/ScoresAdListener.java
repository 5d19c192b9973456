/*
 * Shows the scores screen's interstitial ad as soon as it finishes loading, after the base handler
 * runs.
 */
package com.welnorex.englishprotest.activity;

import com.google.android.gms.ads.AdListener;

class ScoresAdListener extends AdListener {

	final TestScoresActivity activity;
	
	ScoresAdListener(TestScoresActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.interstitialAd.show();
    }

}
