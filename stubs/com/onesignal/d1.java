// Stand-in for OneSignal's notification-open result.
package com.onesignal;

public class d1 {
    public final OSNotification a;

    d1(OSNotification notification) {
        this.a = notification;
    }
}
