/*
 * Stand-in for the iFlytek cloud speech SDK's error: the error code of Android's recognizer.
 */
package com.iflytek.cloud;

public class SpeechError {
    private final int errorCode;

    public SpeechError(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "SpeechError " + errorCode;
    }
}
