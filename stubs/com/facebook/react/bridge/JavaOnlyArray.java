// Stand-in for React Native's JavaOnlyArray: a ReadableArray held in Java, made from JSON.
package com.facebook.react.bridge;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JavaOnlyArray implements ReadableArray {
    private final List<Object> values = new ArrayList<>();

    public static JavaOnlyArray from(JSONArray json) {
        JavaOnlyArray array = new JavaOnlyArray();
        for (int i = 0; i < json.length(); i++) {
            array.values.add(fromJson(json.opt(i)));
        }
        return array;
    }

    /** JSON numbers become doubles, as JavaScript numbers do on the bridge. */
    static Object fromJson(Object value) {
        if (value == null || value == JSONObject.NULL) return null;
        if (value instanceof JSONObject) return JavaOnlyMap.from((JSONObject) value);
        if (value instanceof JSONArray) return from((JSONArray) value);
        if (value instanceof Number) return ((Number) value).doubleValue();
        return value;
    }

    static Object toJava(Object value) {
        if (value instanceof JavaOnlyMap) return ((JavaOnlyMap) value).toHashMap();
        if (value instanceof JavaOnlyArray) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : ((JavaOnlyArray) value).values) list.add(toJava(item));
            return list;
        }
        return value;
    }

    static ReadableType typeOf(Object value) {
        if (value == null) return ReadableType.Null;
        if (value instanceof Boolean) return ReadableType.Boolean;
        if (value instanceof Number) return ReadableType.Number;
        if (value instanceof ReadableMap) return ReadableType.Map;
        if (value instanceof ReadableArray) return ReadableType.Array;
        // Any other value reads as String here, while React Native's JavaOnlyArray throws for a
        // value of an unknown type.
        return ReadableType.String;
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public boolean getBoolean(int index) {
        return (Boolean) values.get(index);
    }

    @Override
    public double getDouble(int index) {
        return ((Number) values.get(index)).doubleValue();
    }

    @Override
    public String getString(int index) {
        return (String) values.get(index);
    }

    @Override
    public ReadableArray getArray(int index) {
        return (ReadableArray) values.get(index);
    }

    @Override
    public ReadableMap getMap(int index) {
        return (ReadableMap) values.get(index);
    }

    @Override
    public ReadableType getType(int index) {
        return typeOf(values.get(index));
    }
}
