/*
 * A Runnable that AsyncTranslator.deliverError posts to the main thread. It passes a failed
 * TranslateResponse to the callback's onError.
 */
package com.ralsaro.simple.cantonese.network;

class ErrorRunnable implements Runnable {
    final AsyncTranslator translator;
    final TranslateCallback callback;
    final TranslateResponse response;

    ErrorRunnable(AsyncTranslator translator, TranslateCallback callback, TranslateResponse response) {
        this.translator = translator;
        this.callback = callback;
        this.response = response;
    }


    @Override
    public void run() {
        callback.onError(response);
    }
}
