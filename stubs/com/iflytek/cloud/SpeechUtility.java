/*
 * Stand-in for the cloud speech SDK's set-up: there is no service to sign in to.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
