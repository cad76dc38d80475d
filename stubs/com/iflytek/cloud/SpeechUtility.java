/*
 * Stand-in for the iFlytek cloud speech SDK (not served by any registry): the app only creates the
 * utility with its app id. The stand-in synthesizer and recognizer need no app id, so nothing is
 * set up here.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
