// Stand-in for OneSignal's permission and subscription state.
package com.onesignal;

public class j1 {
    private final OSPermissionState permissionStatus;
    private final OSSubscriptionState subscriptionStatus;

    j1(OSPermissionState permissionStatus, OSSubscriptionState subscriptionStatus) {
        this.permissionStatus = permissionStatus;
        this.subscriptionStatus = subscriptionStatus;
    }

    public OSPermissionState a() {
        return permissionStatus;
    }

    public OSSubscriptionState b() {
        return subscriptionStatus;
    }

    public OSSubscriptionState getSubscriptionStatus() {
        return subscriptionStatus;
    }
}
