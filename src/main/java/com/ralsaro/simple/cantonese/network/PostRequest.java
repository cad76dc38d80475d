/*
 * Performs one form-encoded POST for a Translator. It encodes the parameters as UTF-8 and writes
 * them as the body. It returns a TranslateResponse holding the HTTP status code and either the
 * UTF-8 reply body (status 200) or the text ResponseError.
 */
package com.ralsaro.simple.cantonese.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

class PostRequest extends HttpTask {
    final Translator translator;
    final String url;
    final Map params;

    PostRequest(Translator translator,  ResponseListener listener, String url, Map params) {
        super(listener);
        this.translator = translator;
        this.url = url;
        this.params = params;
    }

    @Override
    public Object perform() throws IOException {
        URL url = new URL(this.url);
        byte[] entity = translator.encodeParams(this.params, "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        // If connecting takes longer than 3000 ms, perform throws an IOException, which HttpTask
        // reports.
        connection.setConnectTimeout(3000);
        // Allows 3000 ms for each read of the reply.
        connection.setReadTimeout(3000);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setUseCaches(false);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The length comes from the encoded byte array, so it matches exactly what is written
        // next.
        connection.setRequestProperty("Content-Length", String.valueOf(entity.length));
        connection.getOutputStream().write(entity);

        TranslateResponse response = new TranslateResponse();
        // The status is stored for every reply, so TranslateResultHandler can branch on 200 versus
        // anything else.
        response.setStatusCode(connection.getResponseCode());
        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            InputStream is = connection.getInputStream();
            String message = translator.readStream(is, "UTF-8");
            response.setMessage(message);
        } else {
            response.setMessage("ResponseError");
        }
        connection.disconnect();

        return response;
    }
}
