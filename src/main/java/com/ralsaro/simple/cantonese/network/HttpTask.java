/*
 * Base class for background requests run by TaskExecutor. run calls the subclass's perform, passes
 * the resulting TranslateResponse to the listener, and then removes the task from the executor. If
 * perform throws, run delivers a fresh response instead and still removes the task.
 */
package com.ralsaro.simple.cantonese.network;

import java.io.IOException;
import java.net.MalformedURLException;

public abstract class HttpTask implements Runnable {
    private ResponseListener callback;
    private boolean cancelled;

    public HttpTask(ResponseListener callback) {
        this.callback = callback;
        this.cancelled = false;
    }

    private void deliver(final Object obj) {
        if (!this.cancelled) {
            callback.onResult(obj);
        }
    }

    public abstract Object perform() throws IOException;

    @Override
    public void run() {
        if (!this.cancelled) {
            // Error paths deliver this fresh response. Its status code stays 0, so it fails the
            // HTTP 200 check in TranslateResultHandler.
            TranslateResponse response = new TranslateResponse();
            TranslateResponse result;

            try {
                result = (TranslateResponse) perform();
            } catch (MalformedURLException e) {
                response.setMessage("HTTP_MalformedURLException");
                deliver(response);
                TaskExecutor.removeTask(this);
                return;
            } catch (IOException e) {
                response.setMessage("HTTP_IOException");
                deliver(response);
                TaskExecutor.removeTask(this);
                return;
            } catch (Throwable e) {
                // Any other failure still reports an empty response before propagating.
                deliver(response);
                TaskExecutor.removeTask(this);
                throw e;
            }
            deliver(result);
            TaskExecutor.removeTask(this);
        }
    }
}
