/*
 * Holds the application instance and context in static fields once the application starts, and
 * initializes the speech library with the app id. It lazily creates the shared preferences and a
 * layout inflater from that instance. The static getters read instance, so they work only after
 * onCreate has assigned it.
 */
package com.welnorex.englishprotest;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;

import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechUtility;
import com.welnorex.englishprotest.config.AppConfig;

public class MainApp extends Application {

    public static Context appContext;

    public static MainApp instance;
    private static SharedPreferences preferences;
    private static LayoutInflater inflater;

    public static SharedPreferences getPreferences() {

        // Created on the first call and reused after that, so every caller shares one preferences
        // object.
        if (preferences == null) {
            preferences = instance.getSharedPreferences(AppConfig.DATA_FILE_NAME, MODE_PRIVATE);
        }

        return preferences;
    }
    public static LayoutInflater getInflater() {

        if (inflater == null) {
            inflater = LayoutInflater.from(instance);
        }

        return inflater;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before anything else so the static getters can rely on instance.
        instance = this;
        appContext = getApplicationContext();

        // Application ID
        SpeechUtility.createUtility(getBaseContext(), SpeechConstant.APPID + AppConfig.APP_ID_SUFFIX);
    }
}
