// Stand-in for OneSignal's notification permission state.
package com.onesignal;

public class OSPermissionState {
    private final boolean enabled;

    OSPermissionState(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether notifications are allowed. */
    public boolean getEnabled() {
        return enabled;
    }
}
