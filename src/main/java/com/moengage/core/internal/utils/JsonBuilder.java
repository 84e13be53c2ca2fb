package com.moengage.core.internal.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a JSON object one key at a time.
 */
public class JsonBuilder {

    private final JSONObject json;

    public JsonBuilder() {
        this(new JSONObject());
    }

    /**
     * Adds to the given object itself, not to a copy.
     */
    public JsonBuilder(JSONObject json) {
        this.json = json;
    }

    public JsonBuilder put(String key, Object value) throws JSONException {
        json.put(key, value);
        return this;
    }

    public JSONObject build() {
        return json;
    }
}
