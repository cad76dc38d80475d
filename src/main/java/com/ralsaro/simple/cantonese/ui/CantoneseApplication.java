/*
 * Runs once per process at startup: it keeps itself in a static field, sets up the speech SDK's
 * synthesizer and recognizer, turns off per-activity duration tracking in the analytics SDK, and
 * asks for an app update at most once per UPDATE_INTERVAL_MILLIS. The update check stores its last
 * run time in ConfigStore, so the limit holds across launches.
 */
package com.ralsaro.simple.cantonese.ui;

import android.app.Application;

import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.ralsaro.simple.cantonese.data.ConfigStore;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class CantoneseApplication extends Application {
    private final String TAG = "CantoneseApplication";
    private static CantoneseApplication instance;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
     */
    private final long UPDATE_INTERVAL_MILLIS = 24 * 60 * 60 * 1000;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initSpeechServices();
        configureAnalytics();
        checkForUpdate();
    }

    private void checkForUpdate() {
        ConfigStore configStore = new ConfigStore(this);
        long lastUpdateTime = configStore.getUpdateTime();
        long now = System.currentTimeMillis();
        // The comparison is strict. A check last run at time T runs again at T + 25 h (90,000,000
        // ms elapsed) but not at exactly T + 24 h.
        if ((now - lastUpdateTime) > UPDATE_INTERVAL_MILLIS) {
            UmengUpdateAgent.update(this);
            // The time is saved only after the update request, so the next launch measures its
            // interval from this check.
            configStore.setUpdateTime(now);
        }
    }

    private void configureAnalytics() {
        MobclickAgent.openActivityDurationTrack(false);
    }

    private void initSpeechServices() {
        initSpeechSynthesizer();
        initSpeechRecognizer();
    }

    private void initSpeechSynthesizer() {
        SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
        SpeechSynthesizer synthesizer = SpeechSynthesizer.createSynthesizer(this, null);
        synthesizer.setParameter("voice_name", "xiaomei");
        synthesizer.setParameter("speed", "50");
        synthesizer.setParameter("volume", "80");
        synthesizer.setParameter("engine_type", "cloud");
        synthesizer.setParameter("tts_audio_path", "./sdcard/com.ralsaro.simple.cantonese/iflytek.pcm");
    }

    private void initSpeechRecognizer() {
        SpeechRecognizer recognizer = SpeechRecognizer.createRecognizer(this, null);
        recognizer.setParameter("domain", "iat");
        recognizer.setParameter("language", "zh_cn");
        recognizer.setParameter("accent", "mandarin");
    }
}
