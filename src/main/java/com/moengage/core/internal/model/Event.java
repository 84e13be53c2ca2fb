package com.moengage.core.internal.model;

import java.util.Map;

/**
 * An event the app tracked: its name and attributes.
 */
public class Event {

    public final String name;
    public final Map<String, Object> attributes;

    public Event(String name, Map<String, Object> attributes) {
        this.name = name;
        this.attributes = attributes;
    }
}
