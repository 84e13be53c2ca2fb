package com.moengage.core.internal.data.events;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Helpers for tracked events.
 */
public class EventUtils {

    /**
     * The attributes as a JSON object; no attributes give an empty one.
     */
    public static JSONObject attributesToJson(Map<String, Object> attributes) throws JSONException {
        JSONObject json = new JSONObject();
        if (attributes != null) {
            for (Map.Entry<String, Object> attribute : attributes.entrySet()) {
                json.put(attribute.getKey(), JSONObject.wrap(attribute.getValue()));
            }
        }
        return json;
    }
}
