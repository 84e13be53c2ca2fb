/*
 * Robolectric tests of the in-app campaign flow against a local BackendServer that serves campaign
 * metadata, payloads and sync fields and records each request. Each test starts from fresh
 * in-memory singletons, a new server and an SdkConfig that points the SDK at it. Campaigns are
 * added with hold; lifecycle calls on InAppManager or tasks run directly then fetch, choose and
 * show them, and drain waits for queued tasks and main-thread work before the results are checked.
 * A campaign counts as shown when its text view sits in the activity's content view, and payload
 * requests are counted to prove when nothing was fetched. The tests cover priority, opt-out, the
 * self-handled listener, trigger events with attribute conditions and a timeout, stored show and
 * click state, and how delays and contexts narrow the choice.
 */
package com.moengage.inapp.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivato.Js;
import com.moengage.core.MoEngage;
import com.moengage.core.SdkInstance;
import com.moengage.core.config.SdkConfig;
import com.moengage.core.inapp.InAppManager;
import com.moengage.core.internal.model.Event;
import com.moengage.core.internal.state.SdkSettings;
import com.moengage.core.internal.state.SdkStateHolder;
import com.moengage.core.task.Task;
import com.moengage.core.task.TaskManager;
import com.moengage.core.task.TaskResult;
import com.moengage.inapp.internal.cache.CampaignRepository;
import com.moengage.inapp.internal.cache.network.FetchMetaTask;
import com.moengage.inapp.internal.display.ShowSelfHandledInAppTask;
import com.moengage.inapp.internal.display.ShowTriggerInAppTask;
import com.moengage.inapp.internal.display.UpdateCampaignStateTask;
import com.moengage.inapp.internal.model.CampaignPayload;
import com.moengage.inapp.internal.model.SyncRequest;
import com.moengage.inapp.internal.model.enums.InAppState;
import com.moengage.inapp.internal.model.meta.Campaign;
import com.moengage.inapp.internal.model.meta.CampaignMeta;
import com.moengage.inapp.internal.model.meta.CampaignState;

import messaging.backend.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InAppDisplayTest {

    private BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private final InAppManager inApp = InAppManager.getInstance();

    @Before
    public void setUp() throws Exception {
        newProcess();
        server = new BackendServer();
        SdkInstance.getInstance().sdkConfig = new SdkConfig("appId", server.url());
        // These fields go into every sync answer: a sync interval of 3600000 ms (one hour) and a
        // global delay of 60000 ms (one minute) between in-apps.
        server.inAppSyncFields.put("sync_interval", 3600000).put("min_delay_btw_inapps", 60000);
    }

    /** Drops the in-app module's state in memory, as a new run of the app starts without it. */
    private static void newProcess() throws Exception {
        // Setting each class's static instance to null makes the next getInstance build a new
        // object, so nothing held in memory from earlier runs survives.
        for (Class<?> type : new Class<?>[]{InAppController.class, RepositoryProvider.class, sdk.inapp.api.InAppManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void tearDown() {
        // The SDK settings are a shared singleton, so any settings a test changed are put back
        // before the next one.
        SdkStateHolder.INSTANCE.setSdkSettings(new SdkSettings());
        server.close();
    }

    private void hold(String id, String type, String template, String extra) throws Exception {
        // The text is parsed by org.json, which accepts unquoted keys and values; extra is added
        // inside the closing brace, so it must begin with a comma or be empty.
        server.inAppCampaigns.add(new JSONObject("{campaign_id: " + id + ", type: " + type + ", status: active,"
                + " template_type: " + template + extra + "}"));
        // The payload's content is "Hello " plus the id, which is the text the tests look for in
        // the shown view.
        server.inAppPayloads.put(id, new JSONObject().put("campaign_id", id).put("template_type", template)
                .put("content", "Hello " + id));
    }

    /** Runs the tasks queued so far and the main thread's work. */
    private static void drain() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        // The marker task is queued behind whatever is already there, and its latch opens when it
        // runs.
        TaskManager.getInstance().addTaskToQueue(new Task() {
            public boolean isUnique() { return false; }
            public String getTag() { return "TEST_DRAIN"; }
            public TaskResult execute() { done.countDown(); return new TaskResult(); }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Idling the main looper runs the UI work the tasks posted, such as adding the in-app
        // view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView inAppView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only direct children of the content view are searched; null means no in-app view was
        // added.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof TextView) return (TextView) content.getChildAt(i);
        }
        return null;
    }

    private CampaignRepository repository() {
        // The repository is reached through the campaign syncer, the same one the display path
        // reads.
        return RepositoryProvider.getInstance().getCampaignSyncer(context).repository;
    }

    private int payloadRequests() {
        int count = 0;
        for (BackendServer.Request request : server.requests) {
            // Only requests under this path, the payload fetches, are counted, so sync requests do
            // not affect the count.
            if (request.path.startsWith("/v3/campaigns/inapp/live/")) count++;
        }
        return count;
    }

    @Test
    public void activityStartShowsTheEligibleCampaignOnlyWhenEnabledAndOptedIn() throws Exception {
        hold("low", "general", "POP_UP", ", display: {priority: 1}");
        hold("high", "general", "POP_UP", ", display: {priority: 5}");
        inApp.onAppOpen(context);
        // With these settings, the activity start below must show nothing; the assertions after
        // the opted-out attempt cover both attempts.
        SdkStateHolder.INSTANCE.setSdkSettings(new SdkSettings(true, true, false, false, 0));
        Activity activity = Js.start().get();
        inApp.onActivityStarted(activity);
        drain();
        SdkStateHolder.INSTANCE.setSdkSettings(new SdkSettings());
        // With default settings but data tracking turned off, the start must again show nothing
        // and fetch no payload.
        MoEngage.optOutDataTracking(context, true);
        inApp.onActivityStarted(activity);
        drain();
        assertNull(inAppView(activity));
        assertEquals(0, payloadRequests());

        MoEngage.optOutDataTracking(context, false);
        inApp.onActivityStarted(activity);
        drain();
        drain(); // the shown state is recorded after the view is added
        // Of two eligible campaigns, the one with priority 5 is shown over the one with priority
        // 1, and only its show count goes up.
        assertEquals("Hello high", inAppView(activity).getText().toString());
        assertEquals(1, repository().getCampaignById("high").state.showCount);
        assertEquals(0, repository().getCampaignById("low").state.showCount);
    }

    @Test
    public void selfHandledCampaignReachesTheAppsListener() throws Exception {
        hold("self", "general", "SELF_HANDLED", "");
        final List<CampaignPayload> received = new ArrayList<>();
        // The listener is set on the public in-app API object, one of the singletons newProcess
        // clears.
        sdk.inapp.api.InAppManager.getInstance().setListener(received::add);
        inApp.onAppOpen(context);
        drain();
        // The task is run directly on the test thread, and it succeeds only after the campaign's
        // payload has reached the listener.
        assertTrue(new ShowSelfHandledInAppTask(context).execute().isSuccess());
        assertEquals("Hello self", received.get(0).content);
    }

    @Test
    public void triggerEventShowsTheCampaignWhoseConditionItsAttributesMeet() throws Exception {
        // The campaign only fits an "added" event whose price attribute is at least 100, and it
        // gives a payload fetch 1000 ms before giving up.
        hold("t1", "smart", "POP_UP", ", delivery: {timeout: 1000}, trigger: {primary_condition: {event_name: added, attributes: {price: {$gte: 100}}}}");
        inApp.onAppOpen(context);
        Activity activity = Js.start().get();
        inApp.onActivityStarted(activity);
        drain();

        // The first event fails the price condition and the second has the wrong name, so neither
        // one leads to a payload request.
        new ShowTriggerInAppTask(context, new Event("added", Collections.<String, Object>singletonMap("price", 50))).execute();
        new ShowTriggerInAppTask(context, new Event("viewed", Collections.<String, Object>singletonMap("price", 500))).execute();
        drain();
        assertNull(inAppView(activity));
        assertEquals(0, payloadRequests());

        // The server waits 1500 ms before answering, more than the 1000 ms timeout, so the
        // campaign is dropped and no view appears.
        server.answerDelay = 1500; // later than the campaign's timeout
        Event added = new Event("added", Collections.<String, Object>singletonMap("price", 150));
        new ShowTriggerInAppTask(context, added).execute();
        drain();
        assertNull(inAppView(activity));

        server.answerDelay = 0;
        long start = System.currentTimeMillis();
        new ShowTriggerInAppTask(context, added).execute();
        // With the server answering at once, the call must return within the campaign's 1000 ms
        // timeout.
        assertTrue(System.currentTimeMillis() - start < 1000);
        drain();
        assertEquals("Hello t1", inAppView(activity).getText().toString());
        BackendServer.Request request = server.requests.get(server.requests.size() - 1);
        // The payload request carries the triggering event, so its attributes must hold the
        // event's price of 150.
        assertEquals(150, request.body.getJSONObject("event").getJSONObject("attributes").getInt("price"));
    }

    @Test
    public void updateCampaignStateCountsShowsAndSetsClicked() throws Exception {
        hold("c1", "general", "POP_UP", "");
        // The fetch is run directly so the campaign exists in the repository before its state is
        // updated.
        new FetchMetaTask(context).execute();
        assertTrue(new UpdateCampaignStateTask(context, InAppState.SHOWN, "c1").execute().isSuccess());
        CampaignState shown = repository().getCampaignById("c1").state;
        assertEquals(1, shown.showCount);
        assertTrue(shown.lastShowTime > 0);
        assertFalse(shown.isClicked);
        // A shown update also stores the show time in the sync request, which is what the global
        // delay between in-apps is measured from.
        assertEquals(shown.lastShowTime, repository().getSyncRequest().lastShowTime);

        // A click sets isClicked but leaves the show count and last show time unchanged.
        new UpdateCampaignStateTask(context, InAppState.CLICKED, "c1").execute();
        CampaignState clicked = repository().getCampaignById("c1").state;
        assertEquals(1, clicked.showCount);
        assertEquals(shown.lastShowTime, clicked.lastShowTime);
        assertTrue(clicked.isClicked);
    }

    @Test
    public void campaignToShowFollowsPriorityDelaysAndContexts() throws Exception {
        new FetchMetaTask(context).execute(); // stores the server's global delay: one minute
        // The fetch above stored the one-minute delay; after the in-memory state is dropped and
        // this run's sync fails, the checks below rely on that stored delay.
        newProcess();
        server.failWith = 500; // this run's sync fails
        inApp.onAppOpen(context);
        drain();
        long now = System.currentTimeMillis();
        // This campaign ranks highest but was shown 1000 ms ago against its own 60000 ms minimum
        // delay, so it is never chosen here.
        Campaign top = campaign("{campaign_id: top, display: {priority: 9}, delivery: {min_delay: 60000}}", now - 1000);
        Campaign home = campaign("{campaign_id: home, display: {priority: 5}, contexts: [home]}", 0);
        Campaign any = campaign("{campaign_id: any, display: {priority: 1}}", 0);
        List<Campaign> campaigns = Arrays.asList(any, home, top);
        InAppHelper helper = new InAppHelper();

        // The last show was 1000 ms ago, inside the one-minute global delay, so no campaign is
        // chosen at all.
        assertNull(helper.getCampaignToShow(campaigns, new SyncRequest(now - 1000, "appId", now), Collections.<String>emptySet()));
        // Two minutes since the last show is past the 60000 ms global delay, so choosing goes on.
        SyncRequest request = new SyncRequest(now - 120000, "appId", now);
        // In the "cart" context the "home" campaign does not match, so the only one left is "any",
        // with priority 1.
        assertEquals("any", helper.getCampaignToShow(campaigns, request, Collections.singleton("cart")).meta.campaignId);
        // In the "home" context, "home" with priority 5 wins over "any" with priority 1.
        assertEquals("home", helper.getCampaignToShow(campaigns, request, Collections.singleton("home")).meta.campaignId);
    }

    private static Campaign campaign(String meta, long lastShowTime) throws Exception {
        // The state gives the campaign one earlier show at lastShowTime and no click.
        return new Campaign(-1, "general", "active", 0, 0, CampaignMeta.fromJson(new JSONObject(meta)),
                new CampaignState(1, lastShowTime, false));
    }
}
