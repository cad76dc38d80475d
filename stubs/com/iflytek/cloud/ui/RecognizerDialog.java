/*
 * Stand-in for the iFlytek cloud speech SDK's recognizer dialog: show() hands the listening on to
 * Android's own speech recognizer, in the language of the recognizer's "accent", and gives the
 * recognized text to the listener as one final result in the SDK's JSON
 * ({"sn":1,"ls":true,"ws":[{"cw":[{"w":text}]}]}). Errors go to onError.
 */
package com.iflytek.cloud.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Unlike the SDK's dialog, show() draws no window of its own; it reads the accent from the
 * recognizer that SpeechRecognizer.createRecognizer last made, and each call starts a fresh
 * Android recognizer that its Listener destroys on the first result or error.
 */
public class RecognizerDialog {
    private final Context context;
    private RecognizerDialogListener listener;

    /**
     * The init listener is ignored and never called, while the SDK reports its initialization to
     * it.
     */
    public RecognizerDialog(Context context, Object initListener) {
        this.context = context;
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        String accent = SpeechRecognizer.getRecognizer().getParameter("accent");
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "cantonese".equals(accent) ? "yue-HK" : "zh-CN");
        android.speech.SpeechRecognizer recognizer = android.speech.SpeechRecognizer.createSpeechRecognizer(context);
        recognizer.setRecognitionListener(new Listener(recognizer));
        recognizer.startListening(intent);
    }

    private class Listener implements RecognitionListener {
        private final android.speech.SpeechRecognizer recognizer;

        Listener(android.speech.SpeechRecognizer recognizer) {
            this.recognizer = recognizer;
        }

        @Override
        public void onResults(Bundle results) {
            recognizer.destroy();
            List<String> texts = results.getStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION);
            try {
                JSONObject word = new JSONObject().put("w", texts == null || texts.isEmpty() ? "" : texts.get(0));
                JSONObject segment = new JSONObject().put("cw", new JSONArray().put(word));
                JSONObject result = new JSONObject().put("sn", 1).put("ls", true)
                        .put("ws", new JSONArray().put(segment));
                listener.onResult(new RecognizerResult(result.toString()), true);
            } catch (JSONException e) {
                listener.onError(new SpeechError(android.speech.SpeechRecognizer.ERROR_CLIENT));
            }
        }

        @Override
        public void onError(int error) {
            recognizer.destroy();
            listener.onError(new SpeechError(error));
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
