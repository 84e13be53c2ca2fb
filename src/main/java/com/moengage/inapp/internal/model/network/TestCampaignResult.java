package com.moengage.inapp.internal.model.network;

import com.moengage.inapp.internal.model.CampaignPayload;

/**
 * A test campaign's payload, null when the fetch failed.
 */
public class TestCampaignResult {

    public final boolean isSuccess;
    public final CampaignPayload payload;

    public TestCampaignResult(boolean isSuccess, CampaignPayload payload) {
        this.isSuccess = isSuccess;
        this.payload = payload;
    }
}
