package app.runtime.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects a view's class name, hierarchy and level; build gives the values set so far.
 */
public class ViewInfo {

    public final Map<String, Object> values = new LinkedHashMap<>();

    public void setClassName(String className) {
        values.put("className", className);
    }

    public void setHierarchy(Map<String, Object> hierarchy) {
        values.put("hierarchy", hierarchy);
    }

    public void setLevel(int level) {
        values.put("level", level);
    }

    public Map<String, Object> build() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }
}
