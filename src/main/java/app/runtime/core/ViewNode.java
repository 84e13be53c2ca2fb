package app.runtime.core;

import java.util.Map;

/**
 * What ViewInspector found about one view: its size, its info and its id name.
 */
public class ViewNode {

    public Map<String, Object> size;
    public Map<String, Object> info;
    public String id;

    public void setSize(Map<String, Object> size) {
        this.size = size;
    }

    public void setInfo(Map<String, Object> info) {
        this.info = info;
    }

    public void setId(String id) {
        this.id = id;
    }
}
