package com.moengage.inapp.internal.model.meta;

/**
 * How a campaign is picked and shown: a higher priority wins, and delay is the time (millis) the
 * payload fetch of the in-app picked is given, past which it is not shown (0 is no limit).
 */
public class CampaignConfig {

    public final long priority;
    public final long delay;

    public CampaignConfig(long priority, long delay) {
        this.priority = priority;
        this.delay = delay;
    }
}
