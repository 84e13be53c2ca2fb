package com.moengage.core.internal.rest;

/**
 * What the backend answered: the HTTP status and the body, null when there is none.
 */
public class NetworkResponse {

    public final int responseCode;
    public final String responseBody;

    public NetworkResponse(int responseCode, String responseBody) {
        this.responseCode = responseCode;
        this.responseBody = responseBody;
    }
}
