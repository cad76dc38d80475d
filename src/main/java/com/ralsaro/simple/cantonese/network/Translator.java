/*
 * Holds the helpers that HTTP requests share: reading a reply stream into a string, building a
 * URL-encoded form body, and queuing a PostRequest on TaskExecutor that uses both. Subclasses call
 * send with a listener that receives the request's outcome.
 */
package com.ralsaro.simple.cantonese.network;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class Translator {
    private HttpTask task;

    String readStream(InputStream is, String charset) throws IOException {
        // An empty or null charset falls back to UTF-8.
        if (TextUtils.isEmpty(charset)) {
            charset = "UTF-8";
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;

        // Stops when read returns 0 or less, which is -1 at end of stream.
        while ((len = is.read(buffer)) > 0) {
            baos.write(buffer, 0, len);
        }
        return baos.toString(charset);
    }

    // Builds a form-encoded body: key=value pairs joined by '&'.
    byte[] encodeParams(Map params, String charset) {
        if(TextUtils.isEmpty(charset)) {
            charset = "UTF-8";
        }

        StringBuffer stringBuffer = new StringBuffer();
        try {
            for (Map.Entry<String, String> entry:((Map<String, String>)params).entrySet()) {
                stringBuffer.append(entry.getKey())
                        .append("=")
                        .append(URLEncoder.encode(entry.getValue(), charset))
                        .append("&");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Drops the trailing '&' left by the last pair; for example, a=1&b=2& becomes a=1&b=2.
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        return stringBuffer.toString().getBytes();
    }

    protected void send(String url, Map params, ResponseListener listener) {
        task = new PostRequest(this, listener, url, params);
        TaskExecutor.enqueue(task);
    }
}
