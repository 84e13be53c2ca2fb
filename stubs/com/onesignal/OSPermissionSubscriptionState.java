// Stand-in for OneSignal's permission and subscription state.
package com.onesignal;

/**
 * Holds push permission and subscription only; OneSignal's also has email subscription state.
 */
public class OSPermissionSubscriptionState {
    private final OSPermissionState permissionStatus;
    private final OSSubscriptionState subscriptionStatus;

    OSPermissionSubscriptionState(OSPermissionState permissionStatus, OSSubscriptionState subscriptionStatus) {
        this.permissionStatus = permissionStatus;
        this.subscriptionStatus = subscriptionStatus;
    }

    public OSPermissionState getPermissionStatus() {
        return permissionStatus;
    }

    public OSSubscriptionState getSubscriptionStatus() {
        return subscriptionStatus;
    }
}
