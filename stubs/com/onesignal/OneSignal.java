// Stand-in for the OneSignal push SDK. It keeps what the device would register with OneSignal's server:
// a player (user) id made once per install, the subscription the app sets, and the notification permission
// that Android reports. Opening a notification hands the open handler the notification's launch URL.
package com.onesignal;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OneSignal {

    /** Told when the user opens a notification. */
    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    private static Context appContext;
    private static NotificationOpenedHandler openedHandler;

    public static void init(Context context, NotificationOpenedHandler notificationOpenedHandler) {
        appContext = context.getApplicationContext();
        openedHandler = notificationOpenedHandler;
        SharedPreferences prefs = prefs();
        if (!prefs.contains("user_id")) {
            prefs.edit().putString("user_id", UUID.randomUUID().toString()).apply();
        }
    }

    /** The user opened a notification whose launch URL is the given one. */
    public static void handleNotificationOpened(String launchUrl) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(new OSNotificationOpenResult(new OSNotification(new OSNotificationPayload(launchUrl))));
        }
    }

    public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
        NotificationManager manager = appContext.getSystemService(NotificationManager.class);
        return new OSPermissionSubscriptionState(new OSPermissionState(manager.areNotificationsEnabled()),
                new OSSubscriptionState(prefs().getBoolean("subscribed", true), prefs().getString("user_id", null)));
    }

    /** Whether this device takes pushes. */
    public static void setSubscription(boolean subscribed) {
        prefs().edit().putBoolean("subscribed", subscribed).apply();
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences("onesignal", Context.MODE_PRIVATE);
    }
}
