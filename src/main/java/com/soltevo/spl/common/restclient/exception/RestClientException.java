/*
 * Checked exception for failed REST calls that can also carry an HTTP status code and status
 * message alongside the usual message and cause.
 */
package com.soltevo.spl.common.restclient.exception;

public class RestClientException extends Exception {


    private static final long serialVersionUID = 1L;

    /**
     * No constructor takes a status, so this stays 0 unless a caller sets it.
     */
    private int responseStatusCode;

    /**
     * Null until a caller sets it.
     */
    private String responseStatusMessage;


    public RestClientException(String message) {

        super(message);
    }

    public RestClientException(Throwable throwable) {

        super(throwable);
    }

    public RestClientException(String message, Throwable throwable) {

        super(message, throwable);
    }

    public void setResponseStatusCode(int responseStatusCode) {

        this.responseStatusCode = responseStatusCode;
    }

    public void setResponseStatusMessage(String responseStatusMessage) {

        this.responseStatusMessage = responseStatusMessage;
    }

    public int getResponseStatusCode() {
        return responseStatusCode;
    }

    public String getResponseStatusMessage() {
        return responseStatusMessage;
    }

}
