package com.moengage.core.model;

/**
 * Whether the app was freshly installed or updated.
 */
public enum AppStatus {
    INSTALL, UPDATE
}
