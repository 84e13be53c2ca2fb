package com.moengage.core.internal.model;

/**
 * Campaign information that reached the in-app module before its campaigns were synced, kept to be
 * processed once they are.
 */
public class PendingPayload {

    public final PayloadData payloadData;

    public PendingPayload(PayloadData payloadData) {
        this.payloadData = payloadData;
    }
}
