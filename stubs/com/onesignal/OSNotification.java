// Stand-in for OneSignal's notification.
package com.onesignal;

/**
 * Holds only the payload, unlike OneSignal's, which has more fields.
 */
public class OSNotification {
    public final OSNotificationPayload payload;

    OSNotification(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
