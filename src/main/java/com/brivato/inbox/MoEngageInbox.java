package com.brivato.inbox;

import android.text.format.DateFormat;
import android.util.Log;

import com.brivato.MainApplication;
import com.moengage.addon.inbox.d_2;
import com.moengage.addon.inbox.model.c_2;
import com.moengage.addon.inbox.model.i_2;
import com.moengage.core.MoEngage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.ListIterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts stored inbox messages into a JSON array for the JS side.
 */
public class MoEngageInbox {
    public static JSONArray getInboxMessages() {
        ListIterator<c_2> inboxMessagesList = d_2.b().a(MainApplication.getAppContext()).listIterator();

        JSONArray messagesArr = new JSONArray();
        while (inboxMessagesList.hasNext()) {
            c_2 msg = inboxMessagesList.next();
            Log.d("Moengage", "MESSAGES " + msg.c().toString());

            JSONObject moengageMsgObj = new JSONObject();

            // Each optional field is copied only when its key is present. A JSONException skips
            // the remaining fields, but the partial object is still added to the array.
            try {
                if (msg.c().has("gcm_campaign_id")) {
                    moengageMsgObj.put("campaignID", msg.c().getString("gcm_campaign_id"));
                }
                // The id is always sent as a string.
                moengageMsgObj.put("id", msg.b() + "");
                moengageMsgObj.put("read", msg.d());

                if (msg.c().has("gcm_title")) {
                    moengageMsgObj.put("heading", msg.c().getString("gcm_title"));
                }
                if (msg.c().has("gcm_alert")) {
                    moengageMsgObj.put("description", msg.c().getString("gcm_alert"));
                }

                if (msg.c().has("gcm_webUrl")) {
                    moengageMsgObj.put("deepLinkUrl", msg.c().getString("gcm_webUrl"));
                }

                if (msg.c().has("MOE_MSG_RECEIVED_TIME")) {
                    // The received time, in milliseconds, is formatted as day, short month and
                    // four-digit year.
                    moengageMsgObj.put("date", MoEngageInbox.formatDate(msg.c().getLong("MOE_MSG_RECEIVED_TIME")));
                }

                if (msg.c().has("gcm_image_url")) {
                    moengageMsgObj.put("imageURL", msg.c().getString("gcm_image_url"));
                }
                // The full JSON from msg.c() is also included unchanged.
                moengageMsgObj.put("additionalData", msg.c());

            } catch (Exception e) {
            }

            messagesArr.put(moengageMsgObj);
        }

        return messagesArr;
    }

    public static int getUnreadCount() {
        return d_2.b().b(MainApplication.getAppContext());
    }

    /**
     * Requires _id, which must parse as a long, plus _campaignID, _heading, _description and
     * _date. If any key is missing, the stack trace is printed and nothing is added.
     */
    public static void addMessage(JSONObject message) {
        c_2 inboxMessage = null;
        try {
            inboxMessage = new c_2(
                    Long.parseLong(message.getString("_id")),
                    message.getString("_campaignID"),
                    new i_2(message.getString("_heading"), message.getString("_description"), ""),
                    new ArrayList<>(),
                    true,
                    "",
                    "" + message.getString("_date"),
                    "",
                    null,
                    new JSONObject()
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (inboxMessage != null) {
            d_2.b().a(MainApplication.getAppContext(), inboxMessage);
        }
    }

    private static String formatDate(long timeInMillis) {
        // The Calendar uses the default time zone, so the same timestamp can show a different day
        // on other devices.
        java.util.Calendar calendar = java.util.Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(timeInMillis);
        return DateFormat.format("dd MMM yyyy", calendar).toString();
    }

    public static void setTrackingEnabled(boolean enabled) {
        // The flag is inverted before it is passed on: enabled true passes false.
        MoEngage.c(MainApplication.getAppContext(), !enabled);
    }
}
