package com.moengage.core.internal.utils;

import org.json.JSONException;

/**
 * The query parameters of a request to the backend.
 */
public class QueryParams extends JsonBuilder {

    public QueryParams putString(String key, String value) {
        try {
            put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public QueryParams putBoolean(String key, boolean value) {
        try {
            put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }
}
