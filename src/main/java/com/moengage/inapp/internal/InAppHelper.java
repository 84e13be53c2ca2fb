package com.moengage.inapp.internal;

import com.moengage.inapp.internal.model.SyncRequest;
import com.moengage.inapp.internal.model.meta.Campaign;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * The in-app module's rules: when to sync and which campaign to show.
 */
public class InAppHelper {

    /**
     * A sync is due on the first app open of this run (sync not complete yet), once the next sync
     * time has come, or when the clock is behind the last sync.
     */
    public boolean isSyncRequired(long lastSyncTime, long currentTime, long nextSyncTime, boolean isSyncComplete) {
        return !isSyncComplete || currentTime >= nextSyncTime || currentTime < lastSyncTime;
    }

    /**
     * None while the global delay since the last in-app has not passed. Otherwise the first
     * campaign, by highest priority and then the latest update, that is active and not expired,
     * whose own minimum delay since it was last shown has passed, and that has no contexts or one of
     * the app's. A stored campaign without meta (no config) is never shown.
     */
    public Campaign getCampaignToShow(List<Campaign> campaigns, SyncRequest syncRequest, Set<String> appContexts) {
        long now = syncRequest.currentTime;
        if (now - syncRequest.lastShowTime < InAppController.getInstance().getGlobalDelay()) {
            return null;
        }
        List<Campaign> sorted = new ArrayList<>();
        for (Campaign campaign : campaigns) {
            if (campaign.meta.config != null && campaign.meta.deliveryControl != null) sorted.add(campaign);
        }
        Collections.sort(sorted, new Comparator<Campaign>() {
            @Override
            public int compare(Campaign a, Campaign b) {
                int byPriority = Long.compare(b.meta.config.priority, a.meta.config.priority);
                return byPriority != 0 ? byPriority : Long.compare(b.meta.lastUpdatedTime, a.meta.lastUpdatedTime);
            }
        });
        for (Campaign campaign : sorted) {
            if (!Campaign.STATUS_ACTIVE.equals(campaign.status) || campaign.meta.expiryTime < now) continue;
            if (now - campaign.state.lastShowTime < campaign.meta.deliveryControl.minimumDelay) continue;
            Set<String> contexts = campaign.meta.contexts;
            if (contexts != null && !contexts.isEmpty() && Collections.disjoint(contexts, appContexts)) continue;
            return campaign;
        }
        return null;
    }
}
