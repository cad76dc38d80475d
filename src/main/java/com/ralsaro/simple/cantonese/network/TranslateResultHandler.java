/*
 * Turns a finished HttpTask's TranslateResponse into a callback on the main thread and records an
 * analytics event. Status 200 delivers the reply body as the result. Any other code, including 0
 * from a failed request, delivers the whole response as an error and logs its code and message.
 */
package com.ralsaro.simple.cantonese.network;

import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

class TranslateResultHandler implements ResponseListener {
    final AsyncTranslator translator;
    final TranslateCallback callback;

    TranslateResultHandler(AsyncTranslator translator, TranslateCallback callback) {
        this.translator = translator;
        this.callback = callback;
    }

    @Override
    public void onResult(Object message) {
        TranslateResponse response = (TranslateResponse) message;

        if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
            translator.deliverResult(callback, response.getMessage());
            MobclickAgent.onEvent(translator.context, "translation_succeed");
        } else {
            translator.deliverError(callback, response);
            Map<String, String> param = new HashMap<>();
            param.put("responseCode", "" + response.getStatusCode());
            param.put("message", response.getMessage());
            MobclickAgent.onEvent(translator.context, "translation_error", param);
        }
    }
}
