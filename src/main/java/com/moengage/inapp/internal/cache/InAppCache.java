package com.moengage.inapp.internal.cache;

import com.moengage.inapp.internal.model.meta.Campaign;

import java.util.List;
import java.util.Set;

/**
 * The stored campaigns sorted for the show paths: the general campaigns the SDK shows, those the
 * app shows itself, and the events that trigger a campaign.
 */
public class InAppCache {

    public volatile List<Campaign> inAppCampaigns;
    public volatile List<Campaign> selfHandledCampaigns;
    public volatile Set<String> triggerEvents;
}
