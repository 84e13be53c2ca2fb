package com.moengage.inapp.internal.model.meta;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the device recorded of one campaign: how often it was shown, when last (millis) and
 * whether it was clicked.
 */
public class CampaignState {

    public final long showCount;
    public final long lastShowTime;
    public final boolean isClicked;

    public CampaignState(long showCount, long lastShowTime, boolean isClicked) {
        this.showCount = showCount;
        this.lastShowTime = lastShowTime;
        this.isClicked = isClicked;
    }

    public static JSONObject toJson(CampaignState state) {
        JSONObject json = new JSONObject();
        try {
            json.put("show_count", state.showCount)
                    .put("last_show_time", state.lastShowTime)
                    .put("is_clicked", state.isClicked);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    /**
     * Missing keys read as a campaign never shown nor clicked.
     */
    public static CampaignState fromJson(JSONObject json) {
        return new CampaignState(json.optLong("show_count", 0), json.optLong("last_show_time", 0),
                json.optBoolean("is_clicked", false));
    }
}
