// Stand-in for OneSignal's notification-open result.
package com.onesignal;

public class OSNotificationOpenResult {
    public final OSNotification notification;

    OSNotificationOpenResult(OSNotification notification) {
        this.notification = notification;
    }
}
