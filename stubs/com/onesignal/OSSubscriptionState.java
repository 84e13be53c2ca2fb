// Stand-in for OneSignal's subscription state.
package com.onesignal;

public class OSSubscriptionState {
    private final boolean subscribed;
    private final String userId;

    OSSubscriptionState(boolean subscribed, String userId) {
        this.subscribed = subscribed;
        this.userId = userId;
    }

    /** Whether the device takes pushes. */
    public boolean getSubscribed() {
        return subscribed;
    }

    /** The OneSignal user (player) id of this install. */
    public String getUserId() {
        return userId;
    }
}
