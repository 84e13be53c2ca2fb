// Stand-in for OneSignal's notification.
package com.onesignal;

public class OSNotification {
    public final OSNotificationPayload a;

    OSNotification(OSNotificationPayload payload) {
        this.a = payload;
    }
}
