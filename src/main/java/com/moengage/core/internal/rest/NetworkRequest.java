/*
 * Sends one HTTP request and reads its reply. Callers build it from a Uri and method, chain
 * addHeader calls, optionally set a JSON body, then call execute. execute opens the connection,
 * applies the method, timeouts and headers, and writes the body for POST only. It then reads the
 * status and body into a NetworkResponse and disconnects whether or not the exchange succeeds.
 */
package com.moengage.core.internal.rest;

import android.net.Uri;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to the SDK's backend, made over HttpURLConnection.
 */
public class NetworkRequest {

    public enum Method {
        GET, POST
    }

    private final Uri uri;
    private final Method method;
    /**
     * Headers are sent in the order they were added, and adding the same name again replaces its
     * earlier value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private JSONObject body;

    public NetworkRequest(Uri uri, Method method) {
        this.uri = uri;
        this.method = method;
    }

    public NetworkRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /**
     * Sent as JSON; a GET request sends no body.
     */
    public void setBody(JSONObject body) {
        this.body = body;
    }

    /**
     * Throws when the server can't be reached; an error status comes back as a response.
     */
    public NetworkResponse execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        try {
            connection.setRequestMethod(method.name());
            // The 10000 ms limits apply to connecting and to reading separately, and running out
            // of either throws an IOException from execute.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (method == Method.POST && body != null) {
                connection.setDoOutput(true);
                // This is set after the added headers, so it replaces any Content-Type given
                // through addHeader.
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // A status of 400 or above is read from the error stream, so a 404 still returns its
            // error body; a missing stream gives a null body.
            InputStream in = code < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream();
            return new NetworkResponse(code, in == null ? null : read(in));
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = stream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // All bytes are collected before decoding, so a UTF-8 character split across two
            // 4096-byte reads is decoded correctly.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
