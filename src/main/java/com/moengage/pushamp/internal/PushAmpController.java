package com.moengage.pushamp.internal;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.moengage.core.internal.storage.database.contract.InboxContract;
import com.moengage.core.internal.utils.StringUtils;
import com.moengage.core.logger.Logger;
import com.moengage.pushamp.internal.sync.PushAmpRepository;
import com.moengage.pushamp.internal.sync.request.SyncRequest;
import com.moengage.pushamp.internal.sync.request.SyncResult;

import org.json.JSONObject;

import java.util.Map;

/**
 * Runs a push-amp sync and hands each fetched payload on: a row in the inbox, and a notification.
 */
public class PushAmpController {

    private static final String CHANNEL_ID = "moe_default_channel";
    /**
     * How long a stored message stays in the inbox, in milliseconds (90 days).
     */
    private static final long INBOX_MESSAGE_TTL = 90L * 24 * 60 * 60 * 1000;

    public final PushAmpRepository repository;

    public PushAmpController(PushAmpRepository repository) {
        this.repository = repository;
    }

    /**
     * Sync runs only while the stored SDK status is enabled.
     */
    public boolean isSyncEnabled() {
        return repository.isAccountEnabled();
    }

    /**
     * A null result (account blocked) or an unsuccessful one hands nothing on.
     */
    public void syncCampaigns(Context context, SyncRequest request) {
        SyncResult result = repository.fetchCampaignsFromServer(request);
        if (result == null || !result.isSuccessful) {
            Logger.debug("PushAmp_3.0.02_PushAmpController syncCampaigns() : Nothing to show.");
            return;
        }
        for (Map<String, String> payload : result.payloads) {
            try {
                storeInInbox(context, payload);
                showNotification(context, payload);
            } catch (Exception e) {
                Logger.error("PushAmp_3.0.02_PushAmpController syncCampaigns() : Exception ", e);
            }
        }
    }

    /**
     * A plain notification with the payload's gcm_title and gcm_alert; a tap opens the activity that
     * gcm_activityName names, or the app's launch activity. The same payload gives the same id, so it
     * replaces its earlier notification.
     */
    private void showNotification(Context context, Map<String, String> payload) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "General",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        String activityName = payload.get("gcm_activityName");
        Intent intent = StringUtils.isNullOrEmpty(activityName)
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, activityName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notification notification = builder
                .setContentIntent(PendingIntent.getActivity(context, payload.hashCode(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(payload.get("gcm_title"))
                .setContentText(payload.get("gcm_alert"))
                .setAutoCancel(true)
                .build();
        manager.notify(payload.hashCode(), notification);
    }

    /**
     * One row in the inbox's content provider, unread; the message is the payload as JSON text,
     * with the time it was received as MOE_MSG_RECEIVED_TIME (which the inbox shows as its date).
     */
    private void storeInInbox(Context context, Map<String, String> payload) throws Exception {
        long now = StringUtils.currentMillis();
        JSONObject message = new JSONObject(payload);
        message.put("MOE_MSG_RECEIVED_TIME", now);

        ContentValues values = new ContentValues();
        values.put("gtime", now);
        values.put("msg", message.toString());
        values.put("msgclicked", 0);
        values.put("msgttl", now + INBOX_MESSAGE_TTL);
        values.put("campaign_id", payload.get("gcm_campaign_id"));
        context.getContentResolver().insert(InboxContract.getContentUri(context), values);
    }
}
