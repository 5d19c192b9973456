/*
 * Shows the about screen. It fills the version label from the package manager, wires the back
 * image to close the screen, and requests a banner ad.
 */
package com.welnorex.englishprotest.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welnorex.englishprotest.BuildConfig;
import com.welnorex.englishprotest.R;

/**
 * About App activity
 *
 */
public class AboutActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // Get app version
        TextView versionView = findViewById(R.id.app_version);
        // Starts empty so that the label shows a blank string if the package lookup throws,
        // instead of the screen failing.
        String text = "";
        try {
            // Looks up this app's own package by its application id, so the label shows the
            // installed version name.
            text = getPackageManager()
                    .getPackageInfo(BuildConfig.APPLICATION_ID, 0).versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        versionView.setText(text);

        // Register click event for close button
        ImageView backView = findViewById(R.id.about_back);
        backView.setOnClickListener(new AboutCloseListener(this));

        // Show ad
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
