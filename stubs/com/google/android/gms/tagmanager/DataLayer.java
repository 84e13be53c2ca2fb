// Stand-in for Google Tag Manager's DataLayer. There are no tags to fire here: it keeps every push (a map of
// values; an event push also carries the event name under "event"), in order.
package com.google.android.gms.tagmanager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class DataLayer {
    public static final String EVENT_KEY = "event";

    public final List<Map<String, Object>> pushed = new ArrayList<>();

    public synchronized void push(Map<String, Object> update) {
        pushed.add(new HashMap<>(update));
    }

    public void push(String key, Object value) {
        Map<String, Object> update = new HashMap<>();
        update.put(key, value);
        push(update);
    }

    public void pushEvent(String eventName, Map<String, Object> update) {
        Map<String, Object> event = new HashMap<>(update);
        event.put(EVENT_KEY, eventName);
        push(event);
    }

    /** The value the latest push gave the key, or null. */
    public synchronized Object get(String key) {
        for (ListIterator<Map<String, Object>> it = pushed.listIterator(pushed.size()); it.hasPrevious(); ) {
            Map<String, Object> update = it.previous();
            if (update.containsKey(key)) {
                return update.get(key);
            }
        }
        return null;
    }
}
