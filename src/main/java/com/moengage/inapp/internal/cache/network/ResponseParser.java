package com.moengage.inapp.internal.cache.network;

import com.moengage.core.internal.rest.NetworkResult;
import com.moengage.core.internal.utils.StringUtils;
import com.moengage.core.logger.Logger;
import com.moengage.inapp.internal.model.CampaignPayload;
import com.moengage.inapp.internal.model.meta.Campaign;
import com.moengage.inapp.internal.model.meta.CampaignMeta;
import com.moengage.inapp.internal.model.meta.CampaignState;
import com.moengage.inapp.internal.model.network.CampaignMetaResult;
import com.moengage.inapp.internal.model.network.CampaignPayloadResult;
import com.moengage.inapp.internal.model.network.TestCampaignResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the in-app endpoints' answers. A null result (the request failed), a status other than 200
 * or a body that doesn't parse gives an unsuccessful result.
 *
 * Meta: {"campaigns": [campaign meta JSON with "type" and "status"], "sync_interval": millis,
 * "min_delay_btw_inapps": millis}. Payload and test campaign: the payload JSON of CampaignPayload.
 */
class ResponseParser {

    /**
     * The campaigns come unstored (id -1) with a fresh state, received now, and deletable once they
     * expire.
     */
    CampaignMetaResult parseCampaignMeta(NetworkResult result) {
        try {
            if (result == null || !result.isSuccess()) {
                return new CampaignMetaResult(false, null, 0, 0);
            }
            JSONObject body = new JSONObject(result.body);
            JSONArray campaignArray = body.getJSONArray("campaigns");
            long now = StringUtils.currentMillis();
            List<Campaign> campaigns = new ArrayList<>();
            for (int i = 0; i < campaignArray.length(); i++) {
                JSONObject campaign = campaignArray.getJSONObject(i);
                CampaignMeta meta = CampaignMeta.fromJson(campaign);
                campaigns.add(new Campaign(-1, campaign.getString("type"), campaign.getString("status"),
                        meta.expiryTime, now, meta, new CampaignState(0, 0, false)));
            }
            return new CampaignMetaResult(true, campaigns, body.optLong("sync_interval", 0),
                    body.optLong("min_delay_btw_inapps", 0));
        } catch (JSONException e) {
            Logger.error("InApp_5.0.02_ResponseParser parseCampaignMeta() : ", e);
            return new CampaignMetaResult(false, null, 0, 0);
        }
    }

    CampaignPayloadResult parseCampaignPayload(NetworkResult result) {
        return parsePayloadResult(result);
    }

    CampaignPayloadResult parsePayloadResult(NetworkResult result) {
        CampaignPayload payload = parsePayload(result);
        return new CampaignPayloadResult(payload != null, payload);
    }

    TestCampaignResult parseTestCampaign(NetworkResult result) {
        CampaignPayload payload = parsePayload(result);
        return new TestCampaignResult(payload != null, payload);
    }

    private CampaignPayload parsePayload(NetworkResult result) {
        try {
            if (result == null || !result.isSuccess()) {
                return null;
            }
            return CampaignPayload.fromJson(new JSONObject(result.body));
        } catch (JSONException e) {
            Logger.error("InApp_5.0.02_ResponseParser parsePayload() : ", e);
            return null;
        }
    }
}
