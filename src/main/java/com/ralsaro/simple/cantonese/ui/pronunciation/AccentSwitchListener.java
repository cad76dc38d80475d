/*
 * Sets the "accent" parameter on the recognizer returned by SpeechRecognizer.getRecognizer() to
 * mandarin or cantonese when the matching radio button is checked, so later recognition uses that
 * accent; any other checked id changes nothing.
 */
package com.ralsaro.simple.cantonese.ui.pronunciation;

import android.widget.RadioGroup;

import com.iflytek.cloud.SpeechRecognizer;
import com.ralsaro.simple.cantonese.R;

class AccentSwitchListener implements RadioGroup.OnCheckedChangeListener {
    final TranslateInputFragment fragment;

    AccentSwitchListener(TranslateInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_mandarin:
                SpeechRecognizer.getRecognizer().setParameter("accent", "mandarin");
                break;
            case R.id.rb_cantonese:
                SpeechRecognizer.getRecognizer().setParameter("accent", "cantonese");
                break;
        }
    }
}
