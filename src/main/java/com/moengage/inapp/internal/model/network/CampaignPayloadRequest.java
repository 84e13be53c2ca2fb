package com.moengage.inapp.internal.model.network;

import com.moengage.core.internal.model.SyncResponse;
import com.moengage.inapp.internal.model.CampaignEvent;

import java.util.Set;

/**
 * Asks for one campaign's payload, for the app of the last sync. contexts are the app's current
 * in-app contexts; screenName and event are set for a trigger campaign only.
 */
public class CampaignPayloadRequest extends BaseRequest {

    public final String campaignId;
    public final String screenName;
    public final Set<String> contexts;
    public final CampaignEvent event;

    public CampaignPayloadRequest(SyncResponse lastSync, String campaignId, String uniqueId, Set<String> contexts) {
        super(lastSync.appId, uniqueId);
        this.campaignId = campaignId;
        this.screenName = null;
        this.contexts = contexts;
        this.event = null;
    }

    /**
     * For a trigger campaign: the user is the one of the last sync.
     */
    public CampaignPayloadRequest(SyncResponse lastSync, String campaignId, String screenName, Set<String> contexts,
                                  CampaignEvent event) {
        super(lastSync.appId, lastSync.uniqueId);
        this.campaignId = campaignId;
        this.screenName = screenName;
        this.contexts = contexts;
        this.event = event;
    }
}
