package com.moengage.pushamp.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.brivato.Js;
import com.brivato.MainActivity;
import com.moengage.core.SdkInstance;
import com.moengage.core.config.SdkConfig;
import com.moengage.core.internal.model.JobListener;
import com.moengage.core.internal.state.SdkSettings;
import com.moengage.core.internal.state.SdkStateHolder;
import com.moengage.core.internal.storage.CoreRepository;
import com.moengage.core.internal.storage.StorageProvider;
import com.moengage.core.internal.utils.CoreUtils;
import com.moengage.pushamp.internal.sync.PushAmpRepository;
import com.moengage.pushamp.internal.sync.api.PushAmpServerSyncTask;
import com.moengage.pushamp.internal.sync.request.SyncRequest;

import messaging.backend.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushAmpSyncTest {

    /** Test-only stand-in for the inbox's content provider: keeps what is inserted. */
    public static class InboxProvider extends ContentProvider {
        static final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { rows.add(values); return uri; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private BackendServer server;
    private final Application context = RuntimeEnvironment.getApplication();
    private int jobsCompleted;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        SdkInstance.getInstance().sdkConfig = new SdkConfig("app-1", server.url());
        InboxProvider.rows.clear();
        Robolectric.buildContentProvider(InboxProvider.class).create(context.getPackageName() + ".moengage.provider");
    }

    @After
    public void tearDown() {
        server.close();
        SdkStateHolder.INSTANCE.setSdkSettings(new SdkSettings());
    }

    private static JSONObject message(long time, String title) throws Exception {
        return new JSONObject().put("time", time).put("data", new JSONObject()
                .put("gcm_title", title).put("gcm_alert", title + " text").put("gcm_campaign_id", "c-" + title)
                .put("gcm_notificationType", "normal notification").put("gcm_activityName", "com.brivato.MainActivity"));
    }

    private void sync() {
        new PushAmpServerSyncTask(context, true, new JobListener(listener -> jobsCompleted++)).execute();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private long lastSyncTime() {
        return PushAmpManager.getInstance().getController(context).repository.getLastSyncTime();
    }

    /** Waits (at most five seconds) for the sync that app open queued to post its notifications. */
    private void awaitNotifications(int count) throws InterruptedException {
        for (int i = 0; i < 250 && notifications().size() < count; i++) {
            Thread.sleep(20);
        }
        assertEquals(count, notifications().size());
    }

    @Test
    public void appOpenSyncNotifiesAndStoresTheNewMessagesAndTheNextAsksFromItsTime() throws Exception {
        server.inboxMessages.add(message(1000, "Sale"));
        long before = System.currentTimeMillis();
        ActivityController<MainActivity> activity = Js.start();
        awaitNotifications(1);

        JSONObject query = server.requests.get(0).body.getJSONObject("query_params");
        assertEquals("0", query.getString("last_updated"));
        assertTrue(query.getBoolean("on_app_open"));
        assertEquals("app-1", query.getString("app_id"));
        assertEquals("Sale", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Sale text", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        JSONObject stored = new JSONObject(InboxProvider.rows.get(0).getAsString("msg"));
        assertEquals("remote_inbox", stored.getString("moe_push_source"));
        assertEquals("true", stored.getString("from_appOpen"));
        assertEquals("c-Sale", InboxProvider.rows.get(0).getAsString("campaign_id"));
        assertEquals(0, (int) InboxProvider.rows.get(0).getAsInteger("msgclicked"));
        long synced = lastSyncTime();
        assertTrue(synced >= before && synced <= System.currentTimeMillis());

        server.inboxMessages.add(message(synced + 60000, "New"));
        activity.pause().stop().start();
        awaitNotifications(2);
        assertEquals(Long.toString(synced), server.requests.get(1).body.getJSONObject("query_params").getString("last_updated"));
        assertEquals(2, InboxProvider.rows.size());
        assertEquals("New", new JSONObject(InboxProvider.rows.get(1).getAsString("msg")).getString("gcm_title"));
    }

    @Test
    public void failedSyncKeepsTheSyncTimeAndEntriesWithoutDataAreDropped() throws Exception {
        server.inboxMessages.add(new JSONObject().put("time", 1000));
        server.inboxMessages.add(message(1000, "Kept"));
        sync();
        assertEquals(1, InboxProvider.rows.size());
        assertEquals(1, notifications().size());
        assertEquals(1, jobsCompleted);
        long synced = lastSyncTime();

        server.failWith = 500;
        Thread.sleep(5);
        sync();
        assertEquals(2, server.requests.size());
        assertEquals(synced, lastSyncTime());
        assertEquals(1, InboxProvider.rows.size());
    }

    @Test
    public void disabledSdkAndBlockedAccountMakeNoRequest() throws Exception {
        PushAmpRepository repository = PushAmpManager.getInstance().getController(context).repository;
        SyncRequest request = new SyncRequest(CoreUtils.getLocalMessages(context), 0, false);

        StorageProvider.INSTANCE.getSharedPreference(context, SdkInstance.getInstance()).putBoolean(CoreRepository.KEY_SDK_ENABLED, false);
        assertFalse(repository.fetchCampaignsFromServer(request).isSuccessful);

        StorageProvider.INSTANCE.getSharedPreference(context, SdkInstance.getInstance()).putBoolean(CoreRepository.KEY_SDK_ENABLED, true);
        SdkStateHolder.INSTANCE.setSdkSettings(new SdkSettings(true, false, true, false, 0));
        assertNull(repository.fetchCampaignsFromServer(request));
        assertTrue(server.requests.isEmpty());
    }
}
