/*
 * Robolectric tests of ApiRepositoryImpl against a local BackendServer. syncCampaign turns the
 * server's trigger campaigns and sync fields into SyncData, and userInSegment answers from the
 * segment the server holds for a campaign id. startServer builds a new server for each test and
 * points SdkConfig at it.
 */
package com.moengage.rtt.internal.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.moengage.core.SdkInstance;
import com.moengage.core.config.SdkConfig;
import com.moengage.rtt.internal.model.SyncData;
import com.moengage.rtt.internal.model.TriggerMessage;
import com.moengage.rtt.internal.model.network.SyncRequest;
import com.moengage.rtt.internal.model.network.SyncResponse;
import com.moengage.rtt.internal.model.network.UisRequest;
import com.moengage.rtt.internal.model.network.UisResponse;

import messaging.backend.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiRepositoryImplTest {

    private BackendServer server;
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own
     * ApiRepositoryImpl.
     */
    private final ApiRepositoryImpl api = new ApiRepositoryImpl(new ApiManager());

    @Before
    public void startServer() throws Exception {
        server = new BackendServer();
        SdkInstance.getInstance().sdkConfig = new SdkConfig("app-1", server.url());
    }

    @After
    public void stopServer() {
        server.close();
    }

    /**
     * A complete active campaign with every config field set. Only the id and last_updated vary
     * between calls.
     */
    private static JSONObject activeCampaign(String id, long lastUpdated) throws Exception {
        return new JSONObject().put("campaign_id", id).put("status", "active").put("type", "push")
                .put("trigger_event_name", "viewed").put("condition", new JSONObject().put("sku", "A1"))
                .put("max_times", 3).put("show_delay", 10).put("min_delay_between_notifications", 20)
                .put("should_support_offline", true).put("max_sync_delay", 30).put("should_ignore_dnd", false)
                .put("last_updated", lastUpdated).put("expiry", 9000).put("payload", new JSONObject().put("title", "Hi"));
    }

    @Test
    public void syncCampaignReturnsTheNewAndKnownCampaigns() throws Exception {
        // No dnd end time is sent, and the parsed end time is expected to be -1.
        server.triggerSyncFields.put("min_delay_across_campaigns", 60).put("dnd_start_time", 1320);
        // The request sends 100 and the known id list ["known"]. "new" (last_updated 200) is
        // returned, but "old" (50) is not.
        server.triggerCampaigns.add(activeCampaign("new", 200));
        server.triggerCampaigns.add(activeCampaign("old", 50));
        // "known" also has last_updated 50, yet it is returned because its id was in the request,
        // even though it is expired and has no config.
        server.triggerCampaigns.add(new JSONObject().put("campaign_id", "known").put("status", "expired").put("last_updated", 50));
        // "broken" is newest (300), but max_times "many" is not a number, so it is expected to be
        // left out.
        server.triggerCampaigns.add(activeCampaign("broken", 300).put("max_times", "many"));

        SyncResponse response = api.syncCampaign(new SyncRequest(SdkInstance.getInstance(), 100, List.of("known")));

        assertTrue(response.isSuccessful());
        SyncData data = response.getSyncData();
        assertEquals(60, data.getMinimumDelay());
        assertEquals(1320, data.getDndTime().getStartTime());
        assertEquals(-1, data.getDndTime().getEndTime());
        // Two campaigns come back, in the order new, known.
        assertEquals(2, data.getCampaigns().size());
        TriggerMessage campaign = data.getCampaigns().get(0);
        assertEquals("new", campaign.getCampaignId());
        assertEquals("push", campaign.getCampaignType());
        assertEquals("viewed", campaign.getTriggerCondition().getEventName());
        assertEquals(3, campaign.getCampaignConfig().getMaxTimes());
        // The server campaign carries no priority field, yet 3 is expected here.
        assertEquals(3, campaign.getCampaignConfig().getPriority());
        assertEquals(9000, campaign.getExpiry());
        assertEquals("Hi", campaign.getPayload().getString("title"));
        TriggerMessage known = data.getCampaigns().get(1);
        assertEquals("expired", known.getStatus());
        assertNull(known.getCampaignConfig());

        // The campaign ids the client already knows go in the request body, next to query params
        // that include the app id and the device time zone.
        JSONObject body = server.requests.get(0).body;
        assertEquals("known", body.getJSONArray("campaign_ids").getString(0));
        assertEquals("app-1", body.getJSONObject("query_params").getString("app_id"));
        assertTrue(body.getJSONObject("query_params").has("device_tz"));
    }

    @Test
    public void syncCampaignFailsOnAnErrorOrEmptyAnswer() {
        // An HTTP 500 makes the sync unsuccessful.
        server.failWith = 500;
        assertFalse(api.syncCampaign(new SyncRequest(SdkInstance.getInstance(), 0, List.of())).isSuccessful());
        // With failWith set to 200, syncCampaign is still expected to report failure.
        server.failWith = 200;
        assertFalse(api.syncCampaign(new SyncRequest(SdkInstance.getInstance(), 0, List.of())).isSuccessful());
    }

    @Test
    public void userInSegmentAnswersFromTheCampaignsSegment() throws Exception {
        // Segment c1 matches attribute city = Dubai and carries the payload that a matching user
        // gets.
        server.segments.put("c1", new JSONObject().put("attributes", new JSONObject().put("city", "Dubai"))
                .put("payload", new JSONObject().put("title", "Sale")));

        UisResponse in = api.userInSegment(new UisRequest(SdkInstance.getInstance(), "c1", new JSONObject().put("city", "Dubai")));
        assertTrue(in.isSuccessful());
        assertTrue(in.getUisPayload().getUserInSegment());
        assertEquals("Sale", in.getUisPayload().getPayload().getString("title"));

        // A city other than Dubai gives a successful answer with the user not in the segment.
        assertFalse(api.userInSegment(new UisRequest(SdkInstance.getInstance(), "c1", new JSONObject().put("city", "Paris")))
                .getUisPayload().getUserInSegment());

        // An id with no segment on the server still answers successfully, but not in segment, with
        // no notification and an empty payload.
        UisResponse unknown = api.userInSegment(new UisRequest(SdkInstance.getInstance(), "c9", new JSONObject()));
        assertTrue(unknown.isSuccessful());
        assertFalse(unknown.getUisPayload().getUserInSegment());
        assertFalse(unknown.getUisPayload().getShowNotification());
        assertEquals(0, unknown.getUisPayload().getPayload().length());
    }
}
