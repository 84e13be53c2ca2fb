package com.moengage.inapp.internal;

/**
 * The in-app module's rules: when to sync and which campaign to show.
 */
public class InAppHelper {

    /**
     * A sync is due on the first app open of this run (sync not complete yet), once the next sync
     * time has come, or when the clock is behind the last sync.
     */
    public boolean isSyncRequired(long lastSyncTime, long currentTime, long nextSyncTime, boolean isSyncComplete) {
        return !isSyncComplete || currentTime >= nextSyncTime || currentTime < lastSyncTime;
    }
}
