package com.moengage.inapp.internal.cache;

import android.content.Context;

import com.moengage.core.SdkInstance;
import com.moengage.core.internal.model.SyncResponse;
import com.moengage.core.internal.utils.StringUtils;
import com.moengage.core.logger.Logger;
import com.moengage.inapp.internal.cache.network.ApiController;
import com.moengage.inapp.internal.model.CampaignPayload;
import com.moengage.inapp.internal.model.meta.Campaign;
import com.moengage.inapp.internal.model.meta.CampaignState;
import com.moengage.inapp.internal.model.network.CampaignMetaRequest;
import com.moengage.inapp.internal.model.network.CampaignMetaResult;
import com.moengage.inapp.internal.model.network.CampaignPayloadRequest;
import com.moengage.inapp.internal.model.network.CampaignPayloadResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Brings the campaigns from the server into storage, keeps the lists the show paths read, and
 * fetches payloads.
 */
public class CampaignSyncer {

    public final CampaignRepository repository;
    public final InAppCache campaigns = new InAppCache();
    private final SdkInstance sdkInstance;
    private final ApiController apiController = new ApiController();

    public CampaignSyncer(Context context, SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
        this.repository = new CampaignRepository(context, sdkInstance);
        updateCampaigns();
    }

    /**
     * Fetches the live campaigns and, on success, stores them in place of the stored ones (a
     * campaign already stored keeps its state) with the sync time and response. On failure nothing
     * stored changes.
     */
    public boolean syncCampaigns() {
        String appId = sdkInstance.sdkConfig.getAppId();
        String uniqueId = repository.getUniqueId();
        CampaignMetaResult result = apiController.fetchCampaignMetaResult(new CampaignMetaRequest(appId, uniqueId));
        if (!result.isSuccess) {
            Logger.verbose("InApp_5.0.02_CampaignSyncer syncCampaigns() : Meta sync failed");
            return false;
        }
        Map<String, CampaignState> states = new HashMap<>();
        List<Campaign> saved = repository.getSavedCampaigns();
        if (saved != null) {
            for (Campaign campaign : saved) {
                states.put(campaign.meta.campaignId, campaign.state);
            }
        }
        List<Campaign> synced = new ArrayList<>();
        for (Campaign campaign : result.campaigns) {
            CampaignState state = states.get(campaign.meta.campaignId);
            synced.add(state == null ? campaign : new Campaign(campaign.id, campaign.type, campaign.status,
                    campaign.deletionTime, campaign.lastReceivedTime, campaign.meta, state));
        }
        repository.clearCampaigns();
        repository.saveCampaigns(synced);
        repository.saveLastSyncResponse(new SyncResponse(appId, uniqueId, result.syncInterval, result.globalDelay));
        repository.setLastSyncTime(StringUtils.currentMillis());
        return true;
    }

    /**
     * Sorts the stored campaigns into the lists the show paths read.
     */
    public void updateCampaigns() {
        List<Campaign> inApps = new ArrayList<>();
        List<Campaign> selfHandled = new ArrayList<>();
        for (Campaign campaign : repository.getCampaignsByType(Campaign.TYPE_GENERAL)) {
            if (Campaign.TEMPLATE_SELF_HANDLED.equals(campaign.meta.templateType)) {
                selfHandled.add(campaign);
            } else {
                inApps.add(campaign);
            }
        }
        Set<String> triggerEvents = new HashSet<>();
        for (Campaign campaign : repository.getCampaignsByType(Campaign.TYPE_SMART)) {
            if (campaign.meta.trigger != null) {
                triggerEvents.add(campaign.meta.trigger.primaryCondition.eventName);
            }
        }
        campaigns.inAppCampaigns = inApps;
        campaigns.selfHandledCampaigns = selfHandled;
        campaigns.triggerEvents = triggerEvents;
    }

    /**
     * Reads the stored campaigns again, e.g. after a state changed.
     */
    public void updateCache() {
        repository.resetCache();
        updateCampaigns();
    }

    /**
     * Deletes the campaigns whose deletion time has passed.
     */
    public void deleteExpiredCampaigns() {
        if (repository.deleteExpiredCampaigns(StringUtils.currentMillis()) > 0) {
            updateCache();
        }
    }

    /**
     * Deletes the stored campaigns and the sync time.
     */
    public void clearData() {
        repository.clearCampaigns();
        repository.setLastSyncTime(0);
        updateCache();
    }

    public CampaignPayload fetchCampaignPayload(CampaignPayloadRequest request) throws Exception {
        return fetchCampaignPayload(request, 0);
    }

    /**
     * The payload, or null when it can't be had or has not come timeout (millis) after the call;
     * 0 gives the fetch no limit.
     */
    public CampaignPayload fetchCampaignPayload(final CampaignPayloadRequest request, long timeout) throws Exception {
        FutureTask<CampaignPayloadResult> fetch = new FutureTask<>(new Callable<CampaignPayloadResult>() {
            @Override
            public CampaignPayloadResult call() {
                return apiController.fetchCampaignPayloadResult(request);
            }
        });
        new Thread(fetch).start();
        CampaignPayloadResult result;
        try {
            result = timeout > 0 ? fetch.get(timeout, TimeUnit.MILLISECONDS) : fetch.get();
        } catch (TimeoutException e) {
            fetch.cancel(true);
            return null;
        }
        return result.isSuccess ? result.payload : null;
    }
}
