// Stand-in for the brimelio analytics SDK's Properties: the properties of a tracked event.
package com.brimelio.android;

public class Properties extends ValueMap {
    public Properties putValue(String key, Object value) {
        put(key, value);
        return this;
    }
}
