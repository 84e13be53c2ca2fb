package com.moengage.core.internal.model;

/**
 * What the last successful in-app sync was made for (app id and the user's unique id) and what it
 * answered besides the campaigns: the time until the next sync and the least time between two
 * in-apps (millis). Requests that follow the sync are made for the same app and user.
 */
public class SyncResponse {

    public final String appId;
    public final String uniqueId;
    public final long syncInterval;
    public final long globalDelay;

    public SyncResponse(String appId, String uniqueId, long syncInterval, long globalDelay) {
        this.appId = appId;
        this.uniqueId = uniqueId;
        this.syncInterval = syncInterval;
        this.globalDelay = globalDelay;
    }
}
