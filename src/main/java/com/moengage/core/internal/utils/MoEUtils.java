package com.moengage.core.internal.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MoEUtils {

    /**
     * Whether the string is null or empty.
     */
    public static boolean isEmptyString(String value) {
        return StringUtils.isNullOrEmpty(value);
    }

    /**
     * The top-level keys of the object with their values as they are.
     */
    public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>(json.length());
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.get(key));
        }
        return map;
    }
}
