package com.moengage.core.internal.rest;

import java.net.HttpURLConnection;

/**
 * A response read for the modules: its status and body.
 */
public class NetworkResult {

    public final int statusCode;
    public final String body;

    public NetworkResult(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public boolean isSuccess() {
        return statusCode == HttpURLConnection.HTTP_OK;
    }
}
