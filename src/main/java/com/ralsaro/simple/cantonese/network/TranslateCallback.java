/*
 * Implemented by callers of AsyncTranslator.translate. AsyncTranslator posts both methods to the
 * main thread.
 */
package com.ralsaro.simple.cantonese.network;

public interface TranslateCallback<T> {
    void onSuccess(T s);
    void onError(TranslateResponse response);
}
