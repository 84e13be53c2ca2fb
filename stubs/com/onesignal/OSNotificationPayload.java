// Stand-in for OneSignal's notification payload; f is its launch URL.
package com.onesignal;

public class OSNotificationPayload {
    public final String f;

    OSNotificationPayload(String launchUrl) {
        this.f = launchUrl;
    }
}
