package com.moengage.inapp.internal.model;

/**
 * The in-app state of the whole app that picking a campaign needs: when an in-app was last shown,
 * the app id and the current time (millis).
 */
public class SyncRequest {

    public final long lastShowTime;
    public final String appId;
    public final long currentTime;

    public SyncRequest(long lastShowTime, String appId, long currentTime) {
        this.lastShowTime = lastShowTime;
        this.appId = appId;
        this.currentTime = currentTime;
    }
}
