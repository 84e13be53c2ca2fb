/*
 * Accumulates view measurements under fixed string keys; a key appears in the built map only after
 * its setter has run, with values boxed as Integer, Boolean, Float or String.
 */
package app.runtime.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects a view's size, position, visibility and look; build gives the values set so far.
 */
public class ViewSize {

    /**
     * Keys keep first-set order, and setting one again replaces its value without moving it, so
     * setWidth(10), setHeight(20), setWidth(30) builds {width=30, height=20}.
     */
    public final Map<String, Object> values = new LinkedHashMap<>();

    public void setHeight(int height) {
        values.put("height", height);
    }

    public void setWidth(int width) {
        values.put("width", width);
    }

    public void setX(int x) {
        values.put("x", x);
    }

    public void setY(int y) {
        values.put("y", y);
    }

    public void setVisible(boolean visible) {
        values.put("visible", visible);
    }

    public void setSnapshot(String snapshot) {
        values.put("snapshot", snapshot);
    }

    public void setBackgroundColor(String backgroundColor) {
        values.put("backgroundColor", backgroundColor);
    }

    public void setAlpha(float alpha) {
        values.put("alpha", alpha);
    }

    /**
     * Built as a copy, so setters called later do not change maps already returned, and the copy
     * rejects changes.
     */
    public Map<String, Object> build() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }
}
