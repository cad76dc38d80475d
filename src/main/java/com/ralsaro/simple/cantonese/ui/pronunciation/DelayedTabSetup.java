/*
 * Runnable that PronunciationFragment posts with a delay; when it runs, it calls setupTabs on that
 * fragment.
 */
package com.ralsaro.simple.cantonese.ui.pronunciation;

class DelayedTabSetup implements Runnable {
    final PronunciationFragment fragment;

    DelayedTabSetup(PronunciationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setupTabs();
    }
}
