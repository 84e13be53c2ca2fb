// Stand-in for OneSignal's notification payload.
package com.onesignal;

public class OSNotificationPayload {
    public final String launchURL;

    OSNotificationPayload(String launchUrl) {
        this.launchURL = launchUrl;
    }
}
