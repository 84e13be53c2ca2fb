package com.moengage.inapp.internal.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a campaign shows: its template type ("SELF_HANDLED" for those the app shows itself) and its
 * content. JSON: {"campaign_id", "template_type", "content"}.
 */
public class CampaignPayload {

    public final String campaignId;
    public final String templateType;
    public final String content;

    public CampaignPayload(String campaignId, String templateType, String content) {
        this.campaignId = campaignId;
        this.templateType = templateType;
        this.content = content;
    }

    public static CampaignPayload fromJson(JSONObject json) throws JSONException {
        return new CampaignPayload(json.getString("campaign_id"), json.getString("template_type"),
                json.optString("content", ""));
    }
}
