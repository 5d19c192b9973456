/*
 * Reads this app's installed versionCode from the package manager. It returns −1 and logs under
 * the CONFIG tag when the lookup throws NameNotFoundException.
 */
package com.welnorex.englishprotest.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.welnorex.englishprotest.BuildConfig;

public class AppVersion {

    /**
     * Get the current app version
     */
    public static int getVersionCode(Context context) {
        // −1 stands for an unknown version to callers.
        int version = -1;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    BuildConfig.APPLICATION_ID, 0);
            version = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CONFIG", e.getMessage());
        }
        return version;
    }
}
