/*
 * Reads a campaign's server meta from JSON and writes it back. fromJson fills in what is missing:
 * no contexts array or no trigger object leaves that field null, and a missing display or delivery
 * object becomes a config of zeros. toJson writes contexts and trigger only when they are set.
 * After fromJson, config and deliveryControl are never null, so toJson always writes display and
 * delivery, even when the input had neither.
 */
package com.moengage.inapp.internal.model.meta;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A campaign as the server describes it. Times are millis. contexts, when not empty, are the app
 * contexts the campaign may show in; trigger is set for trigger ("smart") campaigns only.
 *
 * JSON: {"campaign_id", "contexts": [..], "expiry_time", "last_updated_time", "template_type",
 * "display": {"priority", "delay"}, "delivery": {"timeout", "min_delay"},
 * "trigger": {"primary_condition": {"event_name", "attributes": {..}}}}.
 */
public class CampaignMeta {

    public final String campaignId;
    public final Set<String> contexts;
    public final long expiryTime;
    public final long lastUpdatedTime;
    public final String templateType;
    public final CampaignConfig config;
    public final DeliveryControl deliveryControl;
    public final TriggerCondition trigger;

    public CampaignMeta(String campaignId, Set<String> contexts, long expiryTime, long lastUpdatedTime,
                        String templateType, CampaignConfig config, DeliveryControl deliveryControl,
                        TriggerCondition trigger) {
        this.campaignId = campaignId;
        this.contexts = contexts;
        this.expiryTime = expiryTime;
        this.lastUpdatedTime = lastUpdatedTime;
        this.templateType = templateType;
        this.config = config;
        this.deliveryControl = deliveryControl;
        this.trigger = trigger;
    }

    /**
     * A campaign without an expiry time never expires.
     */
    public static CampaignMeta fromJson(JSONObject json) throws JSONException {
        // Stays null when the key is missing or is not an array; an empty array gives an empty
        // set, which is a different case from null.
        Set<String> contexts = null;
        JSONArray contextArray = json.optJSONArray("contexts");
        if (contextArray != null) {
            // LinkedHashSet keeps the server's order and drops repeats, so ["a", "b", "a"] gives
            // {a, b}.
            contexts = new LinkedHashSet<>();
            for (int i = 0; i < contextArray.length(); i++) {
                contexts.add(contextArray.getString(i));
            }
        }
        JSONObject display = json.optJSONObject("display");
        // Missing keys inside display also read as 0, so {"display": {}} and no display at all
        // both give priority 0 and delay 0.
        CampaignConfig config = display == null ? new CampaignConfig(0, 0)
                : new CampaignConfig(display.optLong("priority", 0), display.optLong("delay", 0));
        JSONObject delivery = json.optJSONObject("delivery");
        DeliveryControl deliveryControl = delivery == null ? new DeliveryControl(0, 0)
                : new DeliveryControl(delivery.optLong("timeout", 0), delivery.optLong("min_delay", 0));
        TriggerCondition trigger = null;
        JSONObject triggerJson = json.optJSONObject("trigger");
        if (triggerJson != null) {
            // A trigger without primary_condition or event_name throws JSONException and fails the
            // whole parse; missing attributes only leave the condition's attributes null.
            JSONObject primary = triggerJson.getJSONObject("primary_condition");
            trigger = new TriggerCondition(new TriggerCondition.Condition(primary.getString("event_name"),
                    primary.optJSONObject("attributes")));
        }
        // campaign_id is the one required top-level key; a missing expiry_time becomes
        // Long.MAX_VALUE, a missing last_updated_time 0, and a missing template_type null.
        return new CampaignMeta(json.getString("campaign_id"), contexts,
                json.optLong("expiry_time", Long.MAX_VALUE), json.optLong("last_updated_time", 0),
                json.optString("template_type", null), config, deliveryControl, trigger);
    }

    /**
     * Any JSONException is rethrown as an unchecked IllegalArgumentException, so callers need no
     * checked handler.
     */
    public static JSONObject toJson(CampaignMeta meta) {
        try {
            // JSONObject.put with a null value removes the key, so a null templateType leaves
            // template_type out, and fromJson reads it back as null.
            JSONObject json = new JSONObject()
                    .put("campaign_id", meta.campaignId)
                    .put("expiry_time", meta.expiryTime)
                    .put("last_updated_time", meta.lastUpdatedTime)
                    .put("template_type", meta.templateType);
            if (meta.contexts != null) {
                // The JSONArray takes the set's iteration order, which after fromJson is the order
                // the server sent.
                json.put("contexts", new JSONArray(meta.contexts));
            }
            if (meta.config != null) {
                json.put("display", new JSONObject().put("priority", meta.config.priority)
                        .put("delay", meta.config.delay));
            }
            if (meta.deliveryControl != null) {
                json.put("delivery", new JSONObject().put("timeout", meta.deliveryControl.timeout)
                        .put("min_delay", meta.deliveryControl.minimumDelay));
            }
            if (meta.trigger != null) {
                // A null attributes object is likewise left out, and optJSONObject reads it back
                // as null, so the value survives a round trip.
                JSONObject primary = new JSONObject().put("event_name", meta.trigger.primaryCondition.eventName)
                        .put("attributes", meta.trigger.primaryCondition.attributes);
                json.put("trigger", new JSONObject().put("primary_condition", primary));
            }
            return json;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
