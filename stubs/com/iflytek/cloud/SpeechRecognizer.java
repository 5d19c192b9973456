/*
 * Stand-in for the cloud speech SDK's recognizer. Its microphone hears only the words handed to
 * hear(); stopListening then posts, on the main thread, onEndOfSpeech and the dictation JSON of
 * those words as the last result (no words when nothing was heard).
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizer {

    private static SpeechRecognizer recognizer;
    private static String heard;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognizerListener listener;

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        recognizer = new SpeechRecognizer();
        return recognizer;
    }

    public static SpeechRecognizer getRecognizer() {
        return recognizer;
    }

    /**
     * The stand-in microphone: the words that the next listening hears.
     */
    public static void hear(String words) {
        heard = words;
    }

    public void setParameter(String key, String value) {
    }

    public void startListening(RecognizerListener listener) {
        this.listener = listener;
        listener.onBeginOfSpeech();
    }

    public void stopListening() {
        final RecognizerListener current = listener;
        if (current == null) {
            return;
        }
        listener = null;
        final RecognizerResult result = new RecognizerResult(dictation(heard));
        heard = null;
        handler.post(() -> {
            current.onEndOfSpeech();
            current.onResult(result, true);
        });
    }

    private static String dictation(String words) {
        try {
            JSONArray ws = new JSONArray();
            for (String word : words == null ? new String[0] : words.trim().split("\\s+")) {
                if (!word.isEmpty()) {
                    JSONObject candidate = new JSONObject().put("w", (ws.length() > 0 ? " " : "") + word);
                    ws.put(new JSONObject().put("cw", new JSONArray().put(candidate)));
                }
            }
            return new JSONObject().put("sn", 1).put("ls", true).put("ws", ws).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
