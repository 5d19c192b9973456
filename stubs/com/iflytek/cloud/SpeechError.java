/*
 * Stand-in for the cloud speech SDK's error.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    public SpeechError(String message) {
        super(message);
    }
}
