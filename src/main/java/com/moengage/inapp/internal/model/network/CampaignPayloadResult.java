package com.moengage.inapp.internal.model.network;

import com.moengage.inapp.internal.model.CampaignPayload;

/**
 * A live campaign's payload, null when the fetch failed.
 */
public class CampaignPayloadResult {

    public final boolean isSuccess;
    public final CampaignPayload payload;

    public CampaignPayloadResult(boolean isSuccess, CampaignPayload payload) {
        this.isSuccess = isSuccess;
        this.payload = payload;
    }
}
