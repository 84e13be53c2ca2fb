// Stand-in for React Native's WritableMap: a map that native code builds for JavaScript.
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
    void putBoolean(String key, boolean value);

    void putInt(String key, int value);
}
