/*
 * Robolectric tests of the push-amp sync against a local BackendServer. Messages the server lists
 * are shown as notifications and stored in the inbox, and the sync time is kept so the next
 * request asks only from it. With the SDK disabled, or under other SdkSettings, no request is
 * sent. One test drives the app's MainActivity through Js.start and waits for the sync that
 * opening it queues; the others call PushAmpServerSyncTask or PushAmpRepository directly. Results
 * are read from Robolectric's NotificationManager shadow, the inbox content provider, the inbox
 * list the JavaScript bridge returns, and the requests the server recorded.
 */
package com.moengage.pushamp.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;

import com.brivato.Js;
import com.brivato.MainActivity;
import com.moengage.addon.inbox.repository.InboxRepositoryProvider;
import com.moengage.core.SdkInstance;
import com.moengage.core.config.SdkConfig;
import com.moengage.core.internal.model.JobListener;
import com.moengage.core.internal.state.SdkSettings;
import com.moengage.core.internal.state.SdkStateHolder;
import com.moengage.core.internal.storage.CoreRepository;
import com.moengage.core.internal.storage.StorageProvider;
import com.moengage.core.internal.storage.database.contract.InboxContract;
import com.moengage.core.internal.utils.CoreUtils;
import com.moengage.pushamp.internal.sync.PushAmpRepository;
import com.moengage.pushamp.internal.sync.api.PushAmpServerSyncTask;
import com.moengage.pushamp.internal.sync.request.SyncRequest;

import messaging.backend.BackendServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PushAmpSyncTest {

    private BackendServer server;
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Counts the JobListener callbacks of sync(); the failed-sync test expects 1 after one run.
     */
    private int jobsCompleted;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        SdkInstance.getInstance().sdkConfig = new SdkConfig("app-1", server.url());
        // Clears the InboxRepositoryProvider singleton so the inbox repository is rebuilt for this
        // test's config.
        Field instanceField = InboxRepositoryProvider.class.getDeclaredField("instance");
        instanceField.setAccessible(true);
        instanceField.set(null, null);
    }

    @After
    public void tearDown() {
        server.close();
        // The last test replaces the SdkSettings in the shared SdkStateHolder, so the defaults are
        // put back after every test for the ones that follow.
        SdkStateHolder.INSTANCE.setSdkSettings(new SdkSettings());
    }

    /**
     * Builds one listed message: its time, plus data with title, alert text (title + " text"),
     * campaign id ("c-" + title), notification type and the activity a tap opens.
     */
    private static JSONObject message(long time, String title) throws Exception {
        return new JSONObject().put("time", time).put("data", new JSONObject()
                .put("gcm_title", title).put("gcm_alert", title + " text").put("gcm_campaign_id", "c-" + title)
                .put("gcm_notificationType", "normal notification").put("gcm_activityName", "com.brivato.imageViewer.ImageViewerView"));
    }

    private void sync() {
        // The tests check results right after execute returns, so the sync runs to its end before
        // returning.
        new PushAmpServerSyncTask(context, true, new JobListener(listener -> jobsCompleted++)).execute();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The activity a tap on the notification starts. */
    private static String tapOpens(Notification notification) {
        // Reads the component class of the intent that Robolectric saved for the notification's
        // content PendingIntent.
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    private int inboxRows() {
        // Queries every inbox row. Try-with-resources closes the cursor even when getCount throws.
        try (Cursor cursor = context.getContentResolver().query(InboxContract.getContentUri(context), null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /** The inbox as JavaScript lists it. */
    private static JSONArray inbox() throws Exception {
        // The first line of the bridge's answer holds the JSON after the text " resolved ". That
        // text is 10 characters (space, 8 letters, space), so the JSON starts at indexOf + 10.
        String answer = Js.call("RNMoInbox.getNotificationList(\"\")").get(0);
        return new JSONArray(answer.substring(answer.indexOf(" resolved ") + 10));
    }

    private long lastSyncTime() {
        return PushAmpManager.getInstance().getController(context).repository.getLastSyncTime();
    }

    /** The push-amp sync requests the server got (app open also syncs in-app campaigns). */
    private List<BackendServer.Request> syncRequests() {
        // Only push-amp requests are kept, so index 0 and 1 refer to the first and second push-amp
        // sync.
        return server.requests.stream().filter(r -> r.path.equals("/v1/getAndroidInboxMessages")).collect(Collectors.toList());
    }

    /** Waits (at most five seconds) for the sync that app open queued to post its notifications. */
    private void awaitNotifications(int count) throws InterruptedException {
        // The loop stops early once enough notifications are posted. The assertion then needs the
        // exact count, so too many fails as well as too few.
        for (int i = 0; i < 250 && notifications().size() < count; i++) {
            Thread.sleep(20);
        }
        assertEquals(count, notifications().size());
    }

    @Test
    public void appOpenSyncNotifiesAndStoresTheNewMessagesAndTheNextAsksFromItsTime() throws Exception {
        server.inboxMessages.add(message(1000, "Sale"));
        // Taken before the app starts, so the stored sync time can be bounded from below.
        long before = System.currentTimeMillis();
        ActivityController<MainActivity> activity = Js.start();
        awaitNotifications(1);

        JSONObject query = syncRequests().get(0).body.getJSONObject("query_params");
        // The first sync has no earlier sync time, so it asks from "0".
        assertEquals("0", query.getString("last_updated"));
        assertTrue(query.getBoolean("on_app_open"));
        assertEquals("app-1", query.getString("app_id"));
        assertEquals("Sale", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Sale text", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("com.brivato.imageViewer.ImageViewerView", tapOpens(notifications().get(0)));
        JSONObject listed = inbox().getJSONObject(0);
        assertEquals("Sale", listed.getString("heading"));
        assertEquals("c-Sale", listed.getString("campaignID"));
        assertFalse(listed.getBoolean("read"));
        assertEquals("remote_inbox", listed.getJSONObject("additionalData").getString("moe_push_source"));
        // from_appOpen is stored as the string "true", not a boolean.
        assertEquals("true", listed.getJSONObject("additionalData").getString("from_appOpen"));
        long synced = lastSyncTime();
        // The stored sync time is the clock at sync, not the message's time of 1000.
        assertTrue(synced >= before && synced <= System.currentTimeMillis());

        // The new message is one minute (60000 ms) newer than the last sync, so it is listed after
        // that time.
        server.inboxMessages.add(message(synced + 60000, "New"));
        // Bringing the activity back to the foreground queues another app-open sync.
        activity.pause().stop().start();
        awaitNotifications(2);
        // The second request asks from the sync time the first one stored.
        assertEquals(Long.toString(synced), syncRequests().get(1).body.getJSONObject("query_params").getString("last_updated"));
        JSONArray list = inbox();
        assertEquals(2, list.length());
        // The newer message is listed first.
        assertEquals("New", list.getJSONObject(0).getString("heading"));
    }

    @Test
    public void failedSyncKeepsTheSyncTimeAndEntriesWithoutDataAreDropped() throws Exception {
        // An entry with a time but no data is expected to be dropped, leaving one inbox row.
        server.inboxMessages.add(new JSONObject().put("time", 1000));
        JSONObject kept = message(1000, "Kept");
        // Without gcm_activityName, a tap is expected to open MainActivity.
        kept.getJSONObject("data").remove("gcm_activityName");
        server.inboxMessages.add(kept);
        sync();
        assertEquals(1, inboxRows());
        assertEquals(1, notifications().size());
        assertEquals("com.brivato.MainActivity", tapOpens(notifications().get(0)));
        assertEquals(1, jobsCompleted);
        long synced = lastSyncTime();

        server.failWith = 500;
        // The clock moves on, so a sync time written by the failing sync would differ from the
        // stored one.
        Thread.sleep(5);
        sync();
        // Both syncs reached the server, so the unchanged sync time and row count are due to the
        // failure, not to a skipped request.
        assertEquals(2, syncRequests().size());
        assertEquals(synced, lastSyncTime());
        assertEquals(1, inboxRows());
    }

    @Test
    public void disabledSdkAndBlockedAccountMakeNoRequest() throws Exception {
        PushAmpRepository repository = PushAmpManager.getInstance().getController(context).repository;
        SyncRequest request = new SyncRequest(CoreUtils.getLocalMessages(context), 0, false);

        // With the SDK-enabled flag false, the fetch returns a result that is not successful.
        StorageProvider.INSTANCE.getSharedPreference(context, SdkInstance.getInstance()).putBoolean(CoreRepository.KEY_SDK_ENABLED, false);
        assertFalse(repository.fetchCampaignsFromServer(request).isSuccessful);

        StorageProvider.INSTANCE.getSharedPreference(context, SdkInstance.getInstance()).putBoolean(CoreRepository.KEY_SDK_ENABLED, true);
        // Under these settings the fetch returns null instead of a result.
        SdkStateHolder.INSTANCE.setSdkSettings(new SdkSettings(true, false, true, false, 0));
        assertNull(repository.fetchCampaignsFromServer(request));
        // Neither fetch reached the server.
        assertTrue(server.requests.isEmpty());
    }
}
