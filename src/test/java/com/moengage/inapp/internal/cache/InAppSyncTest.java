/*
 * Robolectric tests of the in-app campaign sync against a local BackendServer. FetchMetaTask pulls
 * campaign meta into CampaignRepository and into the cache of the CampaignSyncer. ApiController
 * fetches single campaign payloads, and CampaignRepository reads rows written straight into its
 * SQLite table. setUp clears the InAppController and RepositoryProvider singletons before pointing
 * SdkConfig at the new server, so no test reuses controllers built in an earlier one. What the
 * server answers is set through its public fields (campaign lists, payloads, sync fields,
 * failWith).
 */
package com.moengage.inapp.internal.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.moengage.core.SdkInstance;
import com.moengage.core.config.SdkConfig;
import com.moengage.core.internal.model.SyncResponse;
import com.moengage.inapp.internal.InAppController;
import com.moengage.inapp.internal.RepositoryProvider;
import com.moengage.inapp.internal.cache.network.ApiController;
import com.moengage.inapp.internal.cache.network.FetchMetaTask;
import com.moengage.inapp.internal.model.meta.Campaign;
import com.moengage.inapp.internal.model.meta.CampaignState;
import com.moengage.inapp.internal.model.network.CampaignPayloadRequest;

import messaging.backend.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InAppSyncTest {

    /**
     * A new server is created in setUp for each test and closed in tearDown.
     */
    private BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    /** The in-app singletons live on between tests. */
    static void resetInApp() throws Exception {
        // Reflection sets the private static field named instance to null on both classes, so the
        // next getInstance builds a fresh object; a class without that field throws
        // NoSuchFieldException.
        for (Class<?> type : new Class<?>[]{InAppController.class, RepositoryProvider.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Before
    public void setUp() throws Exception {
        // The reset runs before the config is replaced, so objects rebuilt during this test see
        // only the new server.
        resetInApp();
        server = new BackendServer();
        // Every SDK request in these tests goes to the local server through this URL.
        SdkInstance.getInstance().sdkConfig = new SdkConfig("appId", server.url());
        // The large sync interval is what makes a second FetchMetaTask right after a successful
        // one send no request.
        server.inAppSyncFields.put("sync_interval", 3600000).put("min_delay_btw_inapps", 0);
        // The general campaign c1 has priority 1, which the first test reads back from the stored
        // meta.
        server.inAppCampaigns.add(new JSONObject("{campaign_id: c1, type: general, status: active, template_type: POP_UP,"
                + " display: {priority: 1, delay: 0}}"));
        // The smart campaign t1 is the only source of a trigger event, so the synced trigger set
        // is expected to be exactly {"added"}.
        server.inAppCampaigns.add(new JSONObject("{campaign_id: t1, type: smart, status: active, template_type: POP_UP,"
                + " trigger: {primary_condition: {event_name: added, attributes: {}}}}"));
        // Only c1 has a payload, so any payload fetch for another id, such as c9, is expected to
        // fail.
        server.inAppPayloads.put("c1", new JSONObject("{campaign_id: c1, template_type: POP_UP, content: Hello}"));
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void fetchMetaSyncsWhenDueAndKeepsStoredCampaignsOnFailure() throws Exception {
        assertTrue(new FetchMetaTask(context).execute().isSuccess());
        CampaignSyncer syncer = RepositoryProvider.getInstance().getCampaignSyncer(context);
        Campaign stored = syncer.repository.getCampaignById("c1");
        assertEquals(1, stored.meta.config.priority);
        assertEquals(0, stored.state.showCount);
        assertEquals("c1", syncer.campaigns.inAppCampaigns.get(0).meta.campaignId);
        // The trigger event comes from t1's primary_condition event_name.
        assertEquals(Collections.singleton("added"), syncer.campaigns.triggerEvents);
        assertTrue(InAppController.getInstance().isSyncComplete());

        // Not due: no request.
        int requests = server.requests.size();
        // The last sync time was just set by the successful sync and the interval is large, so
        // this run must not reach the server.
        new FetchMetaTask(context).execute();
        assertEquals(requests, server.requests.size());

        // Due again: a stored campaign keeps its state through a new sync.
        syncer.repository.updateCampaignState(new CampaignState(2, 5, false), "c1");
        // Setting the last sync time to 0 makes the next FetchMetaTask due.
        syncer.repository.setLastSyncTime(0);
        assertTrue(new FetchMetaTask(context).execute().isSuccess());
        assertEquals(2, syncer.repository.getCampaignById("c1").state.showCount);

        // A failed sync changes nothing stored.
        syncer.repository.setLastSyncTime(0);
        // The sync fails with HTTP 500 and an empty campaign list. If a failure replaced stored
        // data, the count of saved campaigns would drop.
        server.failWith = 500;
        server.inAppCampaigns.clear();
        assertFalse(new FetchMetaTask(context).execute().isSuccess());
        // Two more requests reached the server: the due sync after the state change and this
        // failed one.
        assertEquals(requests + 2, server.requests.size());
        // Both c1 and t1 are still stored after the failed sync.
        assertEquals(2, syncer.repository.getSavedCampaigns().size());
        assertEquals(2, syncer.repository.getCampaignById("c1").state.showCount);
    }

    @Test
    public void apiControllerFetchesPayloadAndTestCampaignById() {
        ApiController api = new ApiController();
        SyncResponse lastSync = new SyncResponse("appId", "user-1", 0, 0);
        assertEquals("Hello", api.fetchCampaignPayloadResult(
                new CampaignPayloadRequest(lastSync, "c1", "user-1", Collections.<String>emptySet())).payload.content);
        assertEquals("Hello", api.fetchTestCampaignResult(
                new CampaignPayloadRequest(lastSync, "c1", "user-1", Collections.<String>emptySet())).payload.content);
        // Index 1 is the second request, the test-campaign fetch, which is a GET with the campaign
        // id at the end of its path.
        assertEquals("GET", server.requests.get(1).method);
        assertEquals("/v3/campaigns/inapp/test/c1", server.requests.get(1).path);
        // c9 has no payload on the server, so both kinds of fetch report failure.
        assertFalse(api.fetchCampaignPayloadResult(
                new CampaignPayloadRequest(lastSync, "c9", "user-1", Collections.<String>emptySet())).isSuccess);
        assertFalse(api.fetchTestCampaignResult(
                new CampaignPayloadRequest(lastSync, "c9", "user-1", Collections.<String>emptySet())).isSuccess);
    }

    @Test
    public void rowWithoutMetaReadsBareAndRowWithBadStateIsSkipped() {
        // The repository is built directly, not taken from RepositoryProvider.
        CampaignRepository repository = new CampaignRepository(context, SdkInstance.getInstance());
        assertNull(repository.getCampaignById("bare"));
        // OPEN_READWRITE without CREATE_IF_NECESSARY needs the database file to exist already; the
        // repository query just above runs first.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(
                InAppDbHelper.databaseName(SdkInstance.getInstance())).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // The row() values fill only campaign_id, type, status and state, so this row has no meta.
        db.insert(InAppDbHelper.TABLE_CAMPAIGNS, null, row("bare", "{\"show_count\": 3}"));
        // The state column holds text that is not JSON.
        db.insert(InAppDbHelper.TABLE_CAMPAIGNS, null, row("broken", "not json"));
        db.close();

        // Both rows have type general, but only one comes back, because the row with unparsable
        // state is skipped.
        List<Campaign> campaigns = repository.getCampaignsByType("general");
        assertEquals(1, campaigns.size());
        Campaign bare = campaigns.get(0);
        assertEquals("bare", bare.meta.campaignId);
        // A row with no meta reads back with a null config and an expiry of 0, while its state is
        // still parsed (show count 3).
        assertNull(bare.meta.config);
        assertEquals(0, bare.meta.expiryTime);
        assertEquals(3, bare.state.showCount);
        assertNull(repository.getCampaignById("broken"));
    }

    private static ContentValues row(String campaignId, String state) {
        ContentValues values = new ContentValues();
        values.put("campaign_id", campaignId);
        values.put("type", "general");
        values.put("status", "active");
        values.put("state", state);
        return values;
    }
}
