/*
 * Carries an HTTP status code and a message: the reply body on success, otherwise an error text.
 */
package com.ralsaro.simple.cantonese.network;

public class TranslateResponse {
    /**
     * Stays 0 when setStatusCode is never called.
     */
    private int statusCode;
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }
}
