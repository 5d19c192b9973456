/*
 * On click, captures the score layout as a bitmap and writes it as a PNG file in the app's data
 * directory. It then asks the activity to share the result using localized subject and info text.
 */
package com.welnorex.englishprotest.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;

import com.welnorex.englishprotest.R;
import com.welnorex.englishprotest.config.AppConfig;
import com.welnorex.englishprotest.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class ShareScreenshotListener implements View.OnClickListener {

	final TestScoresActivity activity;
	
	ShareScreenshotListener(TestScoresActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Resources res = activity.getResources();
		
		try {
            View scoreLayout = activity.findViewById(R.id.scoreLayout);
            // The drawing cache is enabled and built first so that getDrawingCache returns the
            // layout's current rendering rather than null.
            scoreLayout.setDrawingCacheEnabled(true);
            scoreLayout.buildDrawingCache();
            Bitmap bmp = scoreLayout.getDrawingCache();

            FileUtils.makeDirectory(AppConfig.DATA_DIR);
            File file = new File(AppConfig.DATA_DIR, AppConfig.SHARE_IMAGE_NAME);
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality argument of 50 here.
            bmp.compress(Bitmap.CompressFormat.PNG, 50, fos);
            fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// The third argument, an empty string, is passed between the subject and the info text.
		activity.shareResult(
				activity, 
				res.getString(R.string.SHARE_SUBJECT), 
				"",
				res.getString(R.string.SHARE_INFO));
	}

}
