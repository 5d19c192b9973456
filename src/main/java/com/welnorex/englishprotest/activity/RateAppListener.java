package com.welnorex.englishprotest.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateAppListener implements View.OnClickListener {

	final TestScoresActivity activity;
	
	RateAppListener(TestScoresActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Opens the store listing through the market: scheme. This needs an installed app that
		// handles that scheme.
		Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
		Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);  
		activity.startActivity(rateIntent);
	}

}
