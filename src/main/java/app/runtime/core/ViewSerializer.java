/*
 * Returns a fresh mutable map per view holding only its simple class name; ViewTreeBuilder then
 * adds "children" to that same map.
 */
package app.runtime.core;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Describes one view, without its children.
 */
public class ViewSerializer {

    public Map<String, Object> serialize(View view) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("className", view.getClass().getSimpleName());
        return node;
    }
}
