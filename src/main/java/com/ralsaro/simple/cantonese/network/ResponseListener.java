/*
 * Receives whatever object an HttpTask produces once its request ends or fails.
 */
package com.ralsaro.simple.cantonese.network;

public interface ResponseListener {
    void onResult(Object object);
}
