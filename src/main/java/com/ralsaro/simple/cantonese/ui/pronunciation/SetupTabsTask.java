/*
 * Runnable that calls TranslationFragment.setupTabs when the fragment's handler runs it after the
 * posted delay.
 */
package com.ralsaro.simple.cantonese.ui.pronunciation;

class SetupTabsTask implements Runnable {
    final TranslationFragment translationFragment;

    SetupTabsTask(TranslationFragment translationFragment) {
        this.translationFragment = translationFragment;
    }

    @Override
    public void run() {
        translationFragment.setupTabs();
    }
}
