package com.welnorex.englishprotest.config;

import android.os.Build;
import android.os.Environment;

/**
 * All fields are fixed when the class loads. SDK_INT, IS_LEGACY_SDK and DATA_DIR read the device
 * at that moment.
 */
public class AppConfig {

    /**
     * Devices below API 14 count as legacy through IS_LEGACY_SDK.
     */
    public static final int LEGACY_SDK_LEVEL = 14;

    /**
     * Data file (prefs etc.)
     */
    public static final String DATA_FILE_NAME = "ptest.dat";

    /**
     * First run flag key
     */
    public static final String FIRST_RUN_KEY = "IS_FIRST";

    /**
     * Xunfei developer account app key
     */
    public static final String APP_ID_SUFFIX = "=YOUR_APP_ID";

    /**
     * Hash key suffix
     */
    public static final String HASH_SUFFIX = "YOUR_KEY_SUFFIX";

    /**
     * Question test limit
     */
    public static final int COUNT_LIMIT = 10;

    /**
     * Share image file name
     */
    public static final String SHARE_IMAGE_NAME = "welnorex_share.jpg";

    /**
     * Android SDK Version
     */
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    /**
     * SDK compatibility
     */
    public static final boolean IS_LEGACY_SDK = SDK_INT < LEGACY_SDK_LEVEL;

    /**
     * Data directory for share image
     */
    public static final String DATA_DIR
            = Environment.getExternalStorageDirectory().getPath() + "/welnorex_pt/";
}
