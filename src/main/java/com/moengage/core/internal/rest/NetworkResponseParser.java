package com.moengage.core.internal.rest;

/**
 * Reads a backend response into a NetworkResult.
 */
public class NetworkResponseParser {

    private final NetworkResponse response;

    public NetworkResponseParser(NetworkResponse response) {
        this.response = response;
    }

    /**
     * No response reads as status -1 with no body.
     */
    public NetworkResult parse() {
        if (response == null) {
            return new NetworkResult(-1, null);
        }
        return new NetworkResult(response.responseCode, response.responseBody);
    }
}
