/*
 * Stand-in for the cloud speech SDK's synthesizer: there is no cloud voice, so speaking begins at
 * once and completes later on the main thread; stopSpeaking ends it with no further callback.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable completion;

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer();
    }

    public void setParameter(String key, String value) {
    }

    public void startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        listener.onSpeakBegin();
        completion = () -> {
            completion = null;
            listener.onCompleted(null);
        };
        handler.post(completion);
    }

    public void stopSpeaking() {
        if (completion != null) {
            handler.removeCallbacks(completion);
            completion = null;
        }
    }
}
