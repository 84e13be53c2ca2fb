/*
 * Tests the inbox bridge module on top of the messaging SDK's inbox store. Messages are inserted
 * as content-provider rows, as the push side stores them, and the app is started afterwards.
 * JavaScript calls then list messages, count unread ones and mark one read. Other tests cover the
 * install or update status, the notification opt-out, event sending and asynchronous click
 * marking. Before each test the static instance fields of two singletons and the module's
 * reactContext are cleared, so each test builds them anew.
 */
package com.brivato.moengage.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;

import com.brivato.Js;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.addon.inbox.repository.InboxRepositoryProvider;
import com.moengage.addon.inbox.repository.impl.InboxRepository;
import com.moengage.core.SdkInstance;
import com.moengage.core.internal.storage.StorageProvider;
import com.moengage.core.internal.storage.database.contract.InboxContract;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RNMoInboxTest {

    /**
     * The application context, used for the content resolver and the storage lookups.
     */
    private Context context;

    @Before
    public void freshSingletons() throws Exception {
        for (Class<?> holder : new Class<?>[]{InboxRepositoryProvider.class, MoEHelper.class}) {
            // Reflection on a private static field named "instance". If no such field exists,
            // getDeclaredField throws and setup fails.
            java.lang.reflect.Field field = holder.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // With no React context, sendEvent has nothing to emit to until Js.start.
        RNMoInbox.reactContext = null;
        context = RuntimeEnvironment.getApplication();
    }

    /** Stores a message as the SDK's push side does; clicked is 0 or 1. */
    private long store(long gtime, int clicked, String payload) {
        // Row values: gtime, the payload as msg, the clicked flag, and msgttl one day (86400000
        // ms) after gtime. The new row's id is parsed from the inserted URI.
        ContentValues values = new ContentValues();
        values.put("gtime", gtime);
        values.put("msg", payload);
        values.put("msgclicked", clicked);
        values.put("msgttl", gtime + 86400000L);
        return ContentUris.parseId(context.getContentResolver().insert(InboxContract.getContentUri(context), values));
    }

    private static String payload(String title) {
        // A null title leaves out the gcm_title key altogether, while the alert becomes "Alert
        // null".
        return "{" + (title == null ? "" : "\"gcm_title\":\"" + title + "\",")
                + "\"gcm_alert\":\"Alert " + title + "\",\"gcm_notificationType\":\"normal notification\",\"gcm_campaign_id\":\"c2\","
                + "\"gcm_activityName\":\"com.brivato.MainActivity\"}";
    }

    @Test
    public void notificationListIsNewestFirstWithoutUntitledMessages() throws Exception {
        // A fully populated message: its clicked flag of 1 shows up as read true, and its received
        // time feeds the date.
        long old = store(1000, 1, "{\"gcm_title\":\"Sale\",\"gcm_alert\":\"Half off\",\"gcm_notificationType\":"
                + "\"gcm_webNotification\",\"gcm_webUrl\":\"https://shop.example/sale\",\"gcm_campaign_id\":\"c1\","
                + "\"MOE_MSG_RECEIVED_TIME\":1710504000000,\"gcm_image_url\":\"https://shop.example/a.png\"}");
        long newer = store(3000, 0, payload("New"));
        // A message without a title, stored between the other two, must be left out of the list.
        store(2000, 0, payload(null));
        // The app starts after the rows exist, so the module reads all three.
        Js.start();

        String answer = Js.call("RNMoInbox.getNotificationList(\"\")").get(0);
        // The answer has the form "<call> resolved <json>". Cutting after " resolved " (10
        // characters) leaves the JSON array.
        JSONArray list = new JSONArray(answer.substring(answer.indexOf(" resolved ") + 10));

        assertEquals(2, list.length());
        // Newest first by gtime: the 3000 row comes before the 1000 row, and the id is the row id
        // as a string.
        assertEquals(String.valueOf(newer), list.getJSONObject(0).getString("id"));
        assertEquals("Alert New", list.getJSONObject(0).getString("description"));
        JSONObject sale = list.getJSONObject(1);
        assertEquals(String.valueOf(old), sale.getString("id"));
        assertEquals("c1", sale.getString("campaignID"));
        assertTrue(sale.getBoolean("read"));
        assertEquals("Sale", sale.getString("heading"));
        assertEquals("Half off", sale.getString("description"));
        assertEquals("https://shop.example/sale", sale.getString("deepLinkUrl"));
        // The date comes from MOE_MSG_RECEIVED_TIME, not from gtime. It is written as day, short
        // month name and year.
        assertEquals("15 Mar 2024", sale.getString("date"));
        assertEquals("https://shop.example/a.png", sale.getString("imageURL"));
        // additionalData keeps the raw payload keys.
        assertEquals("c1", sale.getJSONObject("additionalData").getString("gcm_campaign_id"));
    }

    @Test
    public void unreadCountCountsMessagesNotClicked() throws Exception {
        store(1000, 0, payload("A"));
        store(2000, 1, payload("B"));
        store(3000, 0, payload("C"));
        Js.start();

        // The unread count comes back through a callback, not a promise: two of the three rows are
        // unclicked.
        assertEquals(List.of("RNMoInbox.getUnReadCount() callback [2]"), Js.call("RNMoInbox.getUnReadCount()"));
    }

    @Test
    public void markAsReadMarksOnlyThatMessageAndNeedsJson() throws Exception {
        long id = store(1000, 0, payload("A"));
        store(2000, 0, payload("B"));
        Js.start();
        // JSONObject.quote turns the JSON into a JavaScript string literal. The module parses it
        // and uses its _id.
        String message = JSONObject.quote("{\"_id\":\"" + id + "\",\"_campaignID\":\"c1\",\"_heading\":\"A\","
                + "\"_description\":\"Alert A\",\"_date\":\"01 Jan 2024\"}");

        // The call resolves with the row id, and only that row is marked, so the unread count
        // drops from 2 to 1.
        assertEquals(List.of("RNMoInbox.markAsRead(" + message + ") resolved " + id),
                Js.call("RNMoInbox.markAsRead(" + message + ")"));
        assertEquals(List.of("RNMoInbox.getUnReadCount() callback [1]"), Js.call("RNMoInbox.getUnReadCount()"));
        // Text that is not JSON rejects. Only the start of the answer is checked, because the
        // message after "rejected" may vary.
        assertTrue(Js.call("RNMoInbox.markAsRead(\"not json\")").get(0).startsWith("RNMoInbox.markAsRead(\"not json\") rejected "));
    }

    @Test
    public void installOrUpdateRecordsTheAppStatus() throws Exception {
        Js.start();
        assertEquals(List.of("RNMoInbox.setUserInstallOrUpdate(true) resolved true"),
                Js.call("RNMoInbox.setUserInstallOrUpdate(true)"));
        // true stores "UPDATE" under app_status in the SDK's preferences, and false stores
        // "INSTALL".
        assertEquals("UPDATE", StorageProvider.INSTANCE.getSharedPreference(context, SdkInstance.getInstance())
                .getString("app_status", null));
        Js.call("RNMoInbox.setUserInstallOrUpdate(false)");
        assertEquals("INSTALL", StorageProvider.INSTANCE.getSharedPreference(context, SdkInstance.getInstance())
                .getString("app_status", null));
    }

    @Test
    public void notificationStatusOptsOutOfDataTracking() throws Exception {
        Js.start();
        // false resolves false and marks the account as opted out. true clears that flag again.
        assertEquals(List.of("RNMoInbox.updateNotificationStatus(false) resolved false"),
                Js.call("RNMoInbox.updateNotificationStatus(false)"));
        assertTrue(StorageProvider.INSTANCE.getRepository(context, SdkInstance.getInstance()).getAccountMeta().isOptedOut);
        Js.call("RNMoInbox.updateNotificationStatus(true)");
        assertFalse(StorageProvider.INSTANCE.getRepository(context, SdkInstance.getInstance()).getAccountMeta().isOptedOut);
    }

    @Test
    public void sendEventReachesJavaScriptOnceAReactContextExists() {
        WritableMap data = Arguments.createMap();
        data.putInt("unread", 3);
        RNMoInbox.sendEvent("inboxUpdated", data);
        // Before the app starts there is no React context, so the event is dropped and received
        // stays empty.
        assertEquals(List.of(), Js.bridge().received);

        Js.start();
        RNMoInbox.sendEvent("inboxUpdated", data);
        // Once started, the event is emitted with its name and the data map as JSON.
        assertEquals(List.of("emit [inboxUpdated, {\"unread\":3}]"), Js.bridge().received);
    }

    @Test
    public void markMessageClickedAsyncMarksThroughATaskManagerJob() throws Exception {
        long id = store(1000, 0, payload("A"));
        // No Js.start here: the repository comes straight from the provider.
        InboxRepository repository = InboxRepositoryProvider.INSTANCE.getRepository(context);

        // The marking runs later through a job, so the loop polls for up to five seconds until the
        // unread count reaches 0.
        repository.markMessageClickedAsync(id);
        long end = System.currentTimeMillis() + 5000;
        while (repository.getUnreadMessageCount() != 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(0, repository.getUnreadMessageCount());
    }
}
