/*
 * A Runnable that AsyncTranslator.deliverResult posts to the main thread. It passes the result to
 * the callback's onSuccess.
 */
package com.ralsaro.simple.cantonese.network;

class SuccessRunnable implements Runnable {
    final AsyncTranslator translator;
    final TranslateCallback callback;
    final Object result;

    SuccessRunnable(AsyncTranslator translator, TranslateCallback callback, Object result) {
        this.translator = translator;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onSuccess(result);
    }
}
