package com.moengage.core.k;

/**
 * Whether the app was freshly installed or updated.
 */
public enum a {
    INSTALL, UPDATE
}
