package com.moengage.inapp.internal.model.meta;

/**
 * How often a campaign may be delivered: timeout is the wait (millis) a trigger campaign's payload
 * fetch is given, minimumDelay the least time between two shows of this campaign.
 */
public class DeliveryControl {

    public final long timeout;
    public final long minimumDelay;

    public DeliveryControl(long timeout, long minimumDelay) {
        this.timeout = timeout;
        this.minimumDelay = minimumDelay;
    }
}
