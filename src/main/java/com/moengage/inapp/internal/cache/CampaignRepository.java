/*
 * Gives the rest of the in-app code one place to read and write in-app storage. Almost every
 * method passes straight through to an InAppDbHelper built in the constructor. The SDK config and
 * the app id instead come from the core storage repository, looked up for the same context and SDK
 * instance on each call. Sync, show and dismiss times, the last sync response and the campaign
 * rows all live behind the helper, so this class caches no values of its own.
 */
package com.moengage.inapp.internal.cache;

import android.content.Context;

import com.moengage.core.SdkInstance;
import com.moengage.core.config.SdkConfig;
import com.moengage.core.internal.model.SyncResponse;
import com.moengage.core.internal.storage.StorageProvider;
import com.moengage.core.internal.utils.StringUtils;
import com.moengage.inapp.internal.model.SyncRequest;
import com.moengage.inapp.internal.model.meta.Campaign;
import com.moengage.inapp.internal.model.meta.CampaignState;

import java.util.List;
import java.util.Set;

import org.json.JSONException;

/**
 * Handles the I/O operations for in-app campaigns via the DbAdapter.
 */
public class CampaignRepository {

    private final Context context;
    private final SdkInstance sdkInstance;
    private InAppDbHelper dbHelper;

    public CampaignRepository(Context context, SdkInstance sdkInstance) {
        // The helper is built from the constructor arguments, not the fields, so it does not
        // matter that the fields are set after it.
        dbHelper = new InAppDbHelper(context, sdkInstance);
        this.context = context;
        this.sdkInstance = sdkInstance;
    }

    void setLastSyncTime(long lastSyncTime) {
        dbHelper.saveLastSyncTime(lastSyncTime);
    }

    public void setLastShowTime(long lastShowTime) {
        dbHelper.saveLastShowTime(lastShowTime);
    }

    void setLastDismissTime(long lastDismissTime) {
        dbHelper.saveLastDismissTime(lastDismissTime);
    }

    List<Campaign> getCampaigns() {
        return dbHelper.getCampaigns();
    }

    public long getNextSyncTime() {
        return dbHelper.getNextSyncTime();
    }

    /**
     * The core repository is looked up again on every call rather than kept in a field.
     */
    public SdkConfig getSdkConfig() {
        return StorageProvider.INSTANCE.getRepository(context, sdkInstance).getSdkConfig();
    }

    /**
     * Combines the last show time from the in-app store, the app id from core storage and the
     * current time in milliseconds, taken at the moment of the call.
     */
    public SyncRequest getSyncRequest() {
        return new SyncRequest(dbHelper.getLastShowTime(), StorageProvider.INSTANCE.getRepository(context, sdkInstance).getAppId(), StringUtils.currentMillis());
    }

    public long getLastSyncTime() {
        return dbHelper.getLastSyncTime();
    }

    Set<String> getCampaignIds() {
        return dbHelper.getCampaignIds();
    }

    List<Campaign> getSavedCampaigns() {
        return dbHelper.getSavedCampaigns();
    }

    void saveCampaigns(List<Campaign> campaigns) {
        dbHelper.saveCampaigns(campaigns);
    }

    void clearCampaigns() {
        dbHelper.clearCampaigns();
    }

    /**
     * Deletes the stored campaigns and campaign states.
     */
    public void resetCache() {
        // Campaign rows and campaign states are cleared through two separate helper calls, rows
        // first, so a reset needs both.
        dbHelper.deleteCampaigns();
        dbHelper.deleteCampaignStates();
    }

    public void setLastCheckTime(long time) {
        dbHelper.saveLastCheckTime(time);
    }

    public SyncResponse getLastSyncResponse() throws JSONException {
        return dbHelper.getLastSyncResponse();
    }

    public List<Campaign> getCampaignsByType(String type) {
        return dbHelper.getCampaignsByType(type);
    }

    /**
     * The helper's int result is passed back unchanged for the caller to check.
     */
    public int updateCampaignState(CampaignState state, String campaignId) {
        return dbHelper.updateCampaignState(state, campaignId);
    }

    public Campaign getCampaignById(String campaignId) {
        return dbHelper.getCampaignById(campaignId);
    }

    /**
     * The stored campaigns that the given event triggers.
     */
    public List<Campaign> getCampaignsForEvent(String eventName) {
        return dbHelper.getCampaignsForEvent(eventName);
    }

    void saveLastSyncResponse(SyncResponse response) {
        dbHelper.saveLastSyncResponse(response);
    }

    /**
     * The id the in-app requests know this user by.
     */
    public String getUniqueId() {
        return dbHelper.getUniqueId();
    }

    /**
     * Deletes the campaigns whose deletion time has passed; gives how many.
     */
    int deleteExpiredCampaigns(long currentTime) {
        // The cut-off comes from the caller, not the clock, and is handed on unchanged as the
        // helper's before-time.
        return dbHelper.deleteCampaignsBefore(currentTime);
    }
}
