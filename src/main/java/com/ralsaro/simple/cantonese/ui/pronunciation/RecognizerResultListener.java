/*
 * Passes recognizer dialog callbacks to TranslateInputFragment. Every partial result is stored
 * through handleRecognizerResult, and only the call flagged last copies the gathered text into the
 * input box. Errors are only logged.
 */
package com.ralsaro.simple.cantonese.ui.pronunciation;

import android.util.Log;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

class RecognizerResultListener implements RecognizerDialogListener {

    final TranslateInputFragment fragment;

    RecognizerResultListener(TranslateInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(SpeechError speechError) {
        Log.i("TraFragment", speechError.toString());
    }

    @Override
    public void onResult(RecognizerResult result, boolean last) {
        Log.i("TraFragment", result.getResultString());
        fragment.handleRecognizerResult(result);
        if (last) {
            fragment.fillInputFromResults();
        }
    }
}
