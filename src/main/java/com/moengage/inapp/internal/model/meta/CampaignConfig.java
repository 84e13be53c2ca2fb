package com.moengage.inapp.internal.model.meta;

/**
 * How a campaign is picked and shown: a higher priority wins, and delay is how long (millis) the
 * in-app waits, once picked, before it shows.
 */
public class CampaignConfig {

    public final long priority;
    public final long delay;

    public CampaignConfig(long priority, long delay) {
        this.priority = priority;
        this.delay = delay;
    }
}
