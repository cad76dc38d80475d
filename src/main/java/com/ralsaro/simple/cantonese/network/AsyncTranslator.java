/*
 * Sends a translation request in the background and hands the outcome to a TranslateCallback on
 * the main thread. translate queues the parameters through send, and TranslateResultHandler
 * inspects the response. deliverResult or deliverError then wrap the callback in a Runnable and
 * post it to a main-looper Handler.
 */
package com.ralsaro.simple.cantonese.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class AsyncTranslator<T> extends Translator {
    Context context;
    private Handler handler;

    public AsyncTranslator(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    void deliverError(final TranslateCallback<T> callback, final TranslateResponse response) {
        handler.post(new ErrorRunnable(this, callback, response));
    }

    void deliverResult(final TranslateCallback<T> callback, final T result) {
        handler.post(new SuccessRunnable(this, callback, result));
    }

    public void translate(Map<String, String> params, TranslateCallback<T> callback) {
        // The endpoint can be overridden with the translate.url system property.
        String url = System.getProperty("translate.url", "https://api.fanyi.baidu.com/api/trans/vip/translate");
        ResponseListener listener = new TranslateResultHandler(this, callback);
        send(url, params, listener);
    }
}
