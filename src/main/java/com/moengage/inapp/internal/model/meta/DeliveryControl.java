package com.moengage.inapp.internal.model.meta;

/**
 * How often a campaign may be delivered: timeout is the time (millis) a trigger campaign's payload
 * may take to come, past which it is not shown (0 is no limit), minimumDelay the least time
 * between two shows of this campaign.
 */
public class DeliveryControl {

    public final long timeout;
    public final long minimumDelay;

    public DeliveryControl(long timeout, long minimumDelay) {
        this.timeout = timeout;
        this.minimumDelay = minimumDelay;
    }
}
