/*
 * Stand-in for the iFlytek cloud speech SDK's recognizer dialog listener.
 */
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public interface RecognizerDialogListener {
    void onResult(RecognizerResult result, boolean last);

    void onError(SpeechError error);
}
