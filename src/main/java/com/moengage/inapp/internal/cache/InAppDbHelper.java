/*
 * Reads and writes the campaigns table through CampaignMarshaller, and the times, the sync
 * response and the unique id through preferences fetched afresh on each call. Table writes
 * (saveCampaigns, clearCampaigns, deleteCampaignsBefore) leave the in-memory list alone, so
 * deleteCampaigns must follow them for getCampaigns to see the change. getSavedCampaigns,
 * getCampaignById and getCampaignIds always read the table, never the memory. updateCampaignState
 * is the one method that writes both the table and the state map.
 */
package com.moengage.inapp.internal.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.moengage.core.SdkInstance;
import com.moengage.core.internal.model.SyncResponse;
import com.moengage.core.internal.storage.SharedPrefHelper;
import com.moengage.core.internal.storage.StorageProvider;
import com.moengage.inapp.internal.model.meta.Campaign;
import com.moengage.inapp.internal.model.meta.CampaignState;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The in-app module's storage: the campaigns in an SQLite table (one database per app id) and the
 * times, the last sync response and the user's unique id in the SDK's preferences. The stored
 * campaigns are kept in memory once read, and the states updated since beside them, until the cache
 * is deleted.
 */
class InAppDbHelper {

    static final String TABLE_CAMPAIGNS = "inapp_campaigns";

    /**
     * Keys into the preferences StorageProvider gives for this sdkInstance; no value is cached
     * here, each call reads or writes the store.
     */
    private static final String KEY_LAST_SYNC_TIME = "inapp_last_sync_time";
    private static final String KEY_LAST_SHOW_TIME = "inapp_last_show_time";
    private static final String KEY_LAST_DISMISS_TIME = "inapp_last_dismiss_time";
    private static final String KEY_LAST_CHECK_TIME = "inapp_last_check_time";
    private static final String KEY_LAST_SYNC_RESPONSE = "inapp_last_sync_response";
    private static final String KEY_UNIQUE_ID = "inapp_unique_id";

    private final Context context;
    private final SdkInstance sdkInstance;
    /**
     * The database file is opened or created only on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    private final SQLiteOpenHelper database;
    private final CampaignMarshaller marshaller = new CampaignMarshaller();

    /**
     * Null until getCampaigns first runs and again after deleteCampaigns; read and written only in
     * synchronized methods.
     */
    private List<Campaign> campaigns;
    /**
     * Keyed by campaign id and filled by updateCampaignState; a state here overrides the one in
     * the loaded list until deleteCampaignStates clears the map.
     */
    private final Map<String, CampaignState> campaignStates = new HashMap<>();

    InAppDbHelper(Context context, SdkInstance sdkInstance) {
        this.context = context;
        this.sdkInstance = sdkInstance;
        // Each app id gets its own file, e.g. app id "ABC" gives "moe_inapp_ABC".
        this.database = new Database(context, databaseName(sdkInstance));
    }

    static String databaseName(SdkInstance sdkInstance) {
        return "moe_inapp_" + sdkInstance.sdkConfig.getAppId();
    }

    private SharedPrefHelper preferences() {
        return StorageProvider.INSTANCE.getSharedPreference(context, sdkInstance);
    }

    void saveLastSyncTime(long time) {
        preferences().putLong(KEY_LAST_SYNC_TIME, time);
    }

    long getLastSyncTime() {
        return preferences().getLong(KEY_LAST_SYNC_TIME, 0);
    }

    void saveLastShowTime(long time) {
        preferences().putLong(KEY_LAST_SHOW_TIME, time);
    }

    long getLastShowTime() {
        return preferences().getLong(KEY_LAST_SHOW_TIME, 0);
    }

    void saveLastDismissTime(long time) {
        preferences().putLong(KEY_LAST_DISMISS_TIME, time);
    }

    void saveLastCheckTime(long time) {
        preferences().putLong(KEY_LAST_CHECK_TIME, time);
    }

    /**
     * The last sync time plus the interval the last sync response gave; the last sync time when no
     * response is stored.
     */
    long getNextSyncTime() {
        try {
            SyncResponse response = getLastSyncResponse();
            // For example, a last sync at 1000 with an interval of 600 gives 1600; with no stored
            // response it gives 1000.
            return getLastSyncTime() + (response == null ? 0 : response.syncInterval);
        } catch (JSONException e) {
            // A stored response that doesn't parse falls back to the last sync time.
            return getLastSyncTime();
        }
    }

    void saveLastSyncResponse(SyncResponse response) {
        try {
            // The four fields go in as one JSON string under one key; getLastSyncResponse reads
            // the same names back.
            preferences().putString(KEY_LAST_SYNC_RESPONSE, new JSONObject()
                    .put("app_id", response.appId)
                    .put("unique_id", response.uniqueId)
                    .put("sync_interval", response.syncInterval)
                    .put("global_delay", response.globalDelay).toString());
        } catch (JSONException e) {
            // The checked exception is turned into an unchecked one, so callers don't handle
            // JSONException.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Null when no sync has succeeded yet.
     */
    SyncResponse getLastSyncResponse() throws JSONException {
        String stored = preferences().getString(KEY_LAST_SYNC_RESPONSE, null);
        if (stored == null) return null;
        JSONObject json = new JSONObject(stored);
        // A stored response missing any of these keys makes getString or getLong throw, and the
        // JSONException goes to the caller.
        return new SyncResponse(json.getString("app_id"), json.getString("unique_id"),
                json.getLong("sync_interval"), json.getLong("global_delay"));
    }

    /**
     * Made once per app install and kept.
     */
    String getUniqueId() {
        SharedPrefHelper preferences = preferences();
        String uniqueId = preferences.getString(KEY_UNIQUE_ID, null);
        // Only the first call generates an id; every later call reads the stored one back.
        if (uniqueId == null) {
            uniqueId = UUID.randomUUID().toString();
            preferences.putString(KEY_UNIQUE_ID, uniqueId);
        }
        return uniqueId;
    }

    /**
     * Every stored campaign from the table, skipping rows that don't parse; null when there are none.
     */
    List<Campaign> getSavedCampaigns() {
        // Every row and column, unfiltered; try-with-resources closes the cursor even when parsing
        // fails.
        try (Cursor cursor = database.getReadableDatabase().query(TABLE_CAMPAIGNS, null, null, null, null, null, null)) {
            return marshaller.campaignListFromCursor(cursor);
        }
    }

    /**
     * The stored campaigns with their latest states, from memory once read.
     */
    synchronized List<Campaign> getCampaigns() {
        if (campaigns == null) {
            List<Campaign> saved = getSavedCampaigns();
            // An empty table becomes an empty list, so later calls use memory instead of querying
            // again.
            campaigns = saved == null ? new ArrayList<Campaign>() : saved;
        }
        // A new list on each call, so callers can't change the cached one.
        List<Campaign> result = new ArrayList<>();
        for (Campaign campaign : campaigns) {
            CampaignState state = campaignStates.get(campaign.meta.campaignId);
            // A changed state gives a new Campaign that shares the stored meta but has the newer
            // state.
            result.add(state == null ? campaign : new Campaign(campaign.id, campaign.type, campaign.status,
                    campaign.deletionTime, campaign.lastReceivedTime, campaign.meta, state));
        }
        return result;
    }

    List<Campaign> getCampaignsByType(String type) {
        List<Campaign> result = new ArrayList<>();
        // Filters the result of getCampaigns, so the overlaid states are included; the type must
        // match exactly.
        for (Campaign campaign : getCampaigns()) {
            if (type.equals(campaign.type)) result.add(campaign);
        }
        return result;
    }

    /**
     * The campaigns whose trigger is the given event.
     */
    List<Campaign> getCampaignsForEvent(String eventName) {
        List<Campaign> result = new ArrayList<>();
        for (Campaign campaign : getCampaigns()) {
            // Campaigns without a trigger are skipped.
            if (campaign.meta.trigger != null && eventName.equals(campaign.meta.trigger.primaryCondition.eventName)) {
                result.add(campaign);
            }
        }
        return result;
    }

    Campaign getCampaignById(String campaignId) {
        // Reads the table, not the memory; if several rows share the id, the first one parsed is
        // returned.
        try (Cursor cursor = database.getReadableDatabase().query(TABLE_CAMPAIGNS, null, "campaign_id = ?",
                new String[]{campaignId}, null, null, null)) {
            List<Campaign> found = marshaller.campaignListFromCursor(cursor);
            return found == null || found.isEmpty() ? null : found.get(0);
        }
    }

    Set<String> getCampaignIds() {
        try (Cursor cursor = database.getReadableDatabase().query(TABLE_CAMPAIGNS, new String[]{"campaign_id"},
                null, null, null, null, null)) {
            // Only the campaign_id column is read.
            return marshaller.idSetFromCursor(cursor);
        }
    }

    void saveCampaigns(List<Campaign> campaignList) {
        SQLiteDatabase db = database.getWritableDatabase();
        // All inserts run in one transaction: an exception in the loop skips
        // setTransactionSuccessful, so endTransaction rolls every insert back.
        db.beginTransaction();
        try {
            for (Campaign campaign : campaignList) {
                // Rows are appended; the table has no unique key on campaign_id, so saving a
                // stored id again adds a second row.
                db.insert(TABLE_CAMPAIGNS, null, marshaller.campaignToValues(campaign));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    void clearCampaigns() {
        // Deletes every row but leaves the in-memory list and the state map as they are.
        database.getWritableDatabase().delete(TABLE_CAMPAIGNS, null, null);
    }

    /**
     * Deletes the rows whose deletion time is before the given time; gives how many.
     */
    int deleteCampaignsBefore(long time) {
        // Gives the count of rows deleted.
        return database.getWritableDatabase().delete(TABLE_CAMPAIGNS, "deletion_time < ?",
                new String[]{String.valueOf(time)});
    }

    synchronized int updateCampaignState(CampaignState state, String campaignId) {
        ContentValues values = marshaller.stateToValues(state);
        int updated = database.getWritableDatabase().update(TABLE_CAMPAIGNS, values, "campaign_id = ?",
                new String[]{campaignId});
        // The map takes the state even when no row matched, so getCampaigns shows it for a
        // campaign held in memory.
        campaignStates.put(campaignId, state);
        return updated;
    }

    /**
     * Forgets the campaigns held in memory; the next read loads them from the table.
     */
    synchronized void deleteCampaigns() {
        campaigns = null;
    }

    /**
     * Forgets the states updated since the campaigns were read.
     */
    synchronized void deleteCampaignStates() {
        campaignStates.clear();
    }

    /**
     * The campaigns table; its column order is the one CampaignMarshaller reads by position.
     */
    private static class Database extends SQLiteOpenHelper {

        Database(Context context, String name) {
            // Version 1 is the only schema version here.
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Marshaller reads columns by position, so a change to this order must match
            // CampaignMarshaller.
            db.execSQL("CREATE TABLE " + TABLE_CAMPAIGNS + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "campaign_id TEXT, "
                    + "type TEXT, "
                    + "status TEXT, "
                    + "state TEXT, "
                    + "priority INTEGER, "
                    + "last_updated_time INTEGER, "
                    + "template_type TEXT, "
                    + "deletion_time INTEGER, "
                    + "last_received_time INTEGER, "
                    + "campaign_meta TEXT)");
        }

        /**
         * Nothing to migrate while the version stays 1.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
