/*
 * Static helpers over the MoEngage inbox repository, each reaching it through
 * `MainApplication.getAppContext`. `getInboxMessages` turns every stored message into a JSON
 * object with renamed fields. `getUnreadCount` and `markMessageRead` pass through to the
 * repository, and `setTrackingEnabled` switches MoEngage data-tracking opt-out.
 */
package com.brivato.inbox;

import android.text.format.DateFormat;
import android.util.Log;

import com.brivato.MainApplication;
import com.moengage.addon.inbox.model.InboxMessage;
import com.moengage.addon.inbox.model.TextContent;
import com.moengage.addon.inbox.repository.InboxRepositoryProvider;
import com.moengage.core.MoEngage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.ListIterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoEngageInbox {
    public static JSONArray getInboxMessages() {
        // Walks the list returned by `getAllMessages`, so the output keeps the repository's order.
        ListIterator<InboxMessage> inboxMessagesList = InboxRepositoryProvider.INSTANCE.getRepository(MainApplication.getAppContext()).getAllMessages().listIterator();

        JSONArray messagesArr = new JSONArray();
        while (inboxMessagesList.hasNext()) {
            InboxMessage msg = inboxMessagesList.next();
            // The full payload of every message is written to the debug log.
            Log.d("Moengage", "MESSAGES " + msg.getPayload().toString());

            JSONObject moengageMsgObj = new JSONObject();

            // If a call in this block throws, the remaining fields are skipped but the partly
            // filled object is still added below. For example, a non-numeric
            // `MOE_MSG_RECEIVED_TIME` makes `getLong` throw, so "imageURL" and "additionalData"
            // are left out.
            try {
                if (msg.getPayload().has("gcm_campaign_id")) {
                    moengageMsgObj.put("campaignID", msg.getPayload().getString("gcm_campaign_id"));
                }
                // The id is turned into a string by concatenation, and "read" reflects whether the
                // message was clicked.
                moengageMsgObj.put("id", msg.getId() + "");
                moengageMsgObj.put("read", msg.isClicked());

                if (msg.getPayload().has("gcm_title")) {
                    moengageMsgObj.put("heading", msg.getPayload().getString("gcm_title"));
                }
                if (msg.getPayload().has("gcm_alert")) {
                    moengageMsgObj.put("description", msg.getPayload().getString("gcm_alert"));
                }

                if (msg.getPayload().has("gcm_webUrl")) {
                    moengageMsgObj.put("deepLinkUrl", msg.getPayload().getString("gcm_webUrl"));
                }

                if (msg.getPayload().has("MOE_MSG_RECEIVED_TIME")) {
                    // Formatted as "dd MMM yyyy" by `formatDate`.
                    moengageMsgObj.put("date", MoEngageInbox.formatDate(msg.getPayload().getLong("MOE_MSG_RECEIVED_TIME")));
                }

                if (msg.getPayload().has("gcm_image_url")) {
                    moengageMsgObj.put("imageURL", msg.getPayload().getString("gcm_image_url"));
                }
                // The full JSON from msg.getPayload() is also included unchanged.
                moengageMsgObj.put("additionalData", msg.getPayload());

            } catch (Exception e) {
            }

            messagesArr.put(moengageMsgObj);
        }

        return messagesArr;
    }

    public static int getUnreadCount() {
        // Returns the repository's unread count unchanged.
        return InboxRepositoryProvider.INSTANCE.getRepository(MainApplication.getAppContext()).getUnreadMessageCount();
    }

    /**
     * Requires _id, which must parse as a long, plus _campaignID, _heading, _description and
     * _date. If any key is missing, the stack trace is printed and nothing is marked.
     */
    public static void markMessageRead(JSONObject message) {
        // The keys read here carry a leading underscore, unlike the "id" and "campaignID" keys
        // that `getInboxMessages` emits. A non-numeric "_id" throws `NumberFormatException`, which
        // is not caught here.
        InboxMessage inboxMessage = null;
        try {
            // Only the id, campaign id, heading, description and date come from the input; every
            // other constructor argument is a fixed empty, true or null value.
            inboxMessage = new InboxMessage(
                    Long.parseLong(message.getString("_id")),
                    message.getString("_campaignID"),
                    new TextContent(message.getString("_heading"), message.getString("_description"), ""),
                    new ArrayList<>(),
                    true,
                    "",
                    message.getString("_date"),
                    "",
                    null,
                    new JSONObject()
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (inboxMessage != null) {
            // Reached only when every required key was present and parsed.
            InboxRepositoryProvider.INSTANCE.getRepository(MainApplication.getAppContext()).markMessageClicked(inboxMessage);
        }
    }

    private static String formatDate(long timeInMillis) {
        // The calendar uses the device's default time zone, so the same timestamp can show a
        // different day on devices in different zones.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(timeInMillis);
        return DateFormat.format("dd MMM yyyy", calendar).toString();
    }

    public static void setTrackingEnabled(boolean enabled) {
        // The flag is inverted: enabling tracking turns opt-out off, and disabling it turns
        // opt-out on.
        MoEngage.optOutDataTracking(MainApplication.getAppContext(), !enabled);
    }
}
