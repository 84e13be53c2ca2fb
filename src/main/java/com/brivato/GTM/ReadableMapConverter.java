/*
 * Recursively turns React Native bridge maps and arrays into plain `HashMap` and `List` objects,
 * so their contents can be handed to Java APIs. `convertToMap` and `convertToList` call each other
 * for nested values. Numbers always come out as `Double`, and a value of any type not listed
 * throws `IllegalArgumentException`, which aborts the whole conversion.
 */
package com.brivato.GTM;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReadableMapConverter {

    /**
     * Walks the keys in iterator order and builds a new map. For example, `{a: 1, b: {c: [true]}}`
     * becomes `{a=1.0, b={c=[true]}}`.
     */
    public static HashMap<String,Object> convertToMap(ReadableMap map){
        HashMap<String,Object> hashMap = new HashMap<>();
        ReadableMapKeySetIterator it = map.keySetIterator();
        while (it.hasNextKey()){
            String nextKey = it.nextKey();
            ReadableType type = map.getType(nextKey);
            switch (type){
                case Null:
                    // A null value still stores its key, so `containsKey` is true for keys that
                    // were null in JavaScript.
                    hashMap.put(nextKey,null);
                    break;
                case Boolean:
                    hashMap.put(nextKey,map.getBoolean(nextKey));
                    break;
                case Number:
                    // JavaScript has a single number type, so an integer such as 3 arrives as
                    // `3.0`, and callers that call `toString` on it get "3.0".
                    hashMap.put(nextKey,map.getDouble(nextKey));
                    break;
                case String:
                    hashMap.put(nextKey,map.getString(nextKey));
                    break;
                case Map:
                    hashMap.put(nextKey,convertToMap(map.getMap(nextKey)));
                    break;
                case Array:
                    hashMap.put(nextKey,convertToList(map.getArray(nextKey)));
                    break;
                default:
                    throw new IllegalArgumentException("Could not convert of type: " + type + " and key: " + nextKey + ".");
            }
        }
        return hashMap;
    }

    /**
     * Presized to the array length. Adding at index i is the same as appending, because indices
     * are filled in order from 0.
     */
    private static List<Object> convertToList(ReadableArray array){
        List<Object> list = new ArrayList<>(array.size());
        for (int i = 0; i < array.size(); i++){
            ReadableType type = array.getType(i);
            switch (type){
                case Null:
                    list.add(i, null);
                    break;
                case Boolean:
                    list.add(i, array.getBoolean(i));
                    break;
                case Number:
                    // Like map values, array numbers become `Double` regardless of whether they
                    // were whole.
                    list.add(i, array.getDouble(i));
                    break;
                case String:
                    list.add(i, array.getString(i));
                    break;
                case Map:
                    list.add(i, convertToMap(array.getMap(i)));
                    break;
                case Array:
                    list.add(i, convertToList(array.getArray(i)));
                    break;
                default:
                    throw new IllegalArgumentException("Could not convert of type: " + type + " and index: " + i + ".");
            }
        }
        return list;
    }
}
