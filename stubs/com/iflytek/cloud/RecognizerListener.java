/*
 * Stand-in for the cloud speech SDK's recognition callbacks.
 */
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle data);

    void onResult(RecognizerResult result, boolean isLast);

    void onVolumeChanged(int volume);
}
