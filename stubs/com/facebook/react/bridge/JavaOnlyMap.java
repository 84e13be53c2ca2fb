// Stand-in for React Native's JavaOnlyMap: a ReadableMap and WritableMap held in Java, made from JSON.
package com.facebook.react.bridge;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class JavaOnlyMap implements WritableMap {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public static JavaOnlyMap from(JSONObject json) {
        JavaOnlyMap map = new JavaOnlyMap();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.values.put(key, JavaOnlyArray.fromJson(json.opt(key)));
        }
        return map;
    }

    @Override
    public boolean hasKey(String name) {
        return values.containsKey(name);
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) values.get(name);
    }

    @Override
    public double getDouble(String name) {
        return ((Number) values.get(name)).doubleValue();
    }

    @Override
    public String getString(String name) {
        return (String) values.get(name);
    }

    @Override
    public ReadableArray getArray(String name) {
        return (ReadableArray) values.get(name);
    }

    @Override
    public ReadableMap getMap(String name) {
        return (ReadableMap) values.get(name);
    }

    @Override
    public ReadableType getType(String name) {
        // As in JavaOnlyArray, a value of any other class reads as String rather than throwing.
        return JavaOnlyArray.typeOf(values.get(name));
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> keys = values.keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            map.put(entry.getKey(), JavaOnlyArray.toJava(entry.getValue()));
        }
        return map;
    }

    @Override
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, (double) value);
    }

    @Override
    public String toString() {
        // Prints JSON, with nested maps and arrays turned into Java collections; React Native's
        // JavaOnlyMap prints its backing map's own toString.
        return new JSONObject(toHashMap()).toString();
    }
}
