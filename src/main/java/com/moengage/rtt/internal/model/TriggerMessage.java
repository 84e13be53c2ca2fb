/*
 * Holds one trigger campaign. Its id, status and raw JSON are fixed at construction, and every
 * other field stays null or 0 until its setter is called. The getters return the stored objects
 * themselves, so a change made to a returned JSONObject changes this message too.
 */
package com.moengage.rtt.internal.model;

import org.json.JSONObject;

/**
 * A trigger campaign as the server sent it. Only active campaigns get a type, condition, config,
 * times and payload.
 */
public class TriggerMessage {

    private final String campaignId;
    private final String status;
    private final JSONObject campaignJson;
    /**
     * Null for any campaign whose type is never set, which the class comment ties to campaigns
     * that are not active.
     */
    private String campaignType;
    private TriggerCondition triggerCondition;
    private CampaignConfig campaignConfig;
    /**
     * lastUpdated and expiry read as 0 until set, so a 0 cannot be told apart from a value never
     * given.
     */
    private long lastUpdated;
    private long expiry;
    private JSONObject payload;

    public TriggerMessage(String campaignId, String status, JSONObject campaignJson) {
        this.campaignId = campaignId;
        this.status = status;
        this.campaignJson = campaignJson;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getStatus() {
        return status;
    }

    public JSONObject getCampaignJson() {
        return campaignJson;
    }

    public String getCampaignType() {
        return campaignType;
    }

    public void setCampaignType(String campaignType) {
        this.campaignType = campaignType;
    }

    public TriggerCondition getTriggerCondition() {
        return triggerCondition;
    }

    /**
     * A campaign has one trigger; a later call replaces it.
     */
    public void setTriggerCondition(TriggerCondition triggerCondition) {
        this.triggerCondition = triggerCondition;
    }

    public CampaignConfig getCampaignConfig() {
        return campaignConfig;
    }

    public void setCampaignConfig(CampaignConfig campaignConfig) {
        this.campaignConfig = campaignConfig;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public long getExpiry() {
        return expiry;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public JSONObject getPayload() {
        return payload;
    }

    /**
     * Keeps the given object as it is, with no copy made.
     */
    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }
}
