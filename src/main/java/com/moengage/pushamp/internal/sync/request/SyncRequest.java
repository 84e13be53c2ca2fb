package com.moengage.pushamp.internal.sync.request;

import com.moengage.core.internal.model.LocalMessages;

/**
 * Contains all the required data to perform a sync call
 */

public class SyncRequest extends LocalMessages {

    /**
     * Sent to the server as the last_updated query parameter.
     */
    public final long lastUpdated;
    /**
     * Sent as the on_app_open query parameter.
     */
    public final boolean onAppOpen;

    public SyncRequest(LocalMessages messages, long lastUpdated, boolean onAppOpen) {
        super(messages);
        this.lastUpdated = lastUpdated;
        this.onAppOpen = onAppOpen;
    }
}
