package com.moengage.inapp.internal.model.network;

import com.moengage.inapp.internal.model.meta.Campaign;

import java.util.List;

/**
 * The meta sync's answer: the live campaigns (not yet stored), the time until the next sync and the
 * least time between two in-apps (millis).
 */
public class CampaignMetaResult {

    public final boolean isSuccess;
    public final List<Campaign> campaigns;
    public final long syncInterval;
    public final long globalDelay;

    public CampaignMetaResult(boolean isSuccess, List<Campaign> campaigns, long syncInterval, long globalDelay) {
        this.isSuccess = isSuccess;
        this.campaigns = campaigns;
        this.syncInterval = syncInterval;
        this.globalDelay = globalDelay;
    }
}
