package com.moengage.inapp.internal.model.meta;

import org.json.JSONObject;

/**
 * The event that shows a trigger campaign, and the condition its attributes must meet (empty or
 * null when any attributes do).
 */
public class TriggerCondition {

    public final Condition primaryCondition;

    public TriggerCondition(Condition primaryCondition) {
        this.primaryCondition = primaryCondition;
    }

    public static class Condition {

        public final String eventName;
        public final JSONObject attributes;

        public Condition(String eventName, JSONObject attributes) {
            this.eventName = eventName;
            this.attributes = attributes;
        }
    }
}
