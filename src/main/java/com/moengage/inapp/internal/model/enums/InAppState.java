package com.moengage.inapp.internal.model.enums;

/**
 * A change in a campaign's state on this device.
 */
public enum InAppState {
    SHOWN,
    CLICKED
}
