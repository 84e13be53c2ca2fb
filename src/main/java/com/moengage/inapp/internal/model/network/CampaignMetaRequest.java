package com.moengage.inapp.internal.model.network;

/**
 * Asks for the meta of every live campaign.
 */
public class CampaignMetaRequest extends BaseRequest {

    public CampaignMetaRequest(String appId, String uniqueId) {
        super(appId, uniqueId);
    }
}
