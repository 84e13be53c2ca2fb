package app.runtime.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Describes a view's subtree: each view as the serializer gives it, a group with its children in
 * order.
 */
public class ViewTreeBuilder {

    public final ViewSerializer serializer;

    public ViewTreeBuilder(ViewSerializer serializer) {
        this.serializer = serializer;
    }

    public Map<String, Object> build(View view) {
        Map<String, Object> node = serializer.serialize(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<Map<String, Object>> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(build(group.getChildAt(i)));
            }
            node.put("children", children);
        }
        return node;
    }
}
