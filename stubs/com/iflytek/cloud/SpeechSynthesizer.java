/*
 * Stand-in for the iFlytek cloud speech SDK's synthesizer: keeps its parameters and hands the
 * speaking on to Android's own TextToSpeech, in Cantonese for voice "xiaomei" and in Mandarin for
 * any other voice ("xiaoyan").
 */
package com.iflytek.cloud;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SpeechSynthesizer {
    static final Locale CANTONESE = new Locale("yue", "HK");
    private static SpeechSynthesizer synthesizer;
    private final Map<String, String> parameters = new HashMap<>();
    private final TextToSpeech textToSpeech;

    private SpeechSynthesizer(Context context) {
        textToSpeech = new TextToSpeech(context, null);
    }

    public static SpeechSynthesizer createSynthesizer(Context context, Object initListener) {
        synthesizer = new SpeechSynthesizer(context);
        return synthesizer;
    }

    public static SpeechSynthesizer getSynthesizer() {
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startSpeaking(String text, Object listener) {
        textToSpeech.setLanguage("xiaomei".equals(parameters.get("voice_name")) ? CANTONESE : Locale.SIMPLIFIED_CHINESE);
        return textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }
}
