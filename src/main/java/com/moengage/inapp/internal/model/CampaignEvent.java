package com.moengage.inapp.internal.model;

import org.json.JSONObject;

/**
 * The event that triggered a campaign, as a payload request sends it; time is ISO 8601.
 */
public class CampaignEvent {

    public final String name;
    public final JSONObject attributes;
    public final String time;

    public CampaignEvent(String name, JSONObject attributes, String time) {
        this.name = name;
        this.attributes = attributes;
        this.time = time;
    }
}
