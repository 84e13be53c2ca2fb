package com.moengage.core.internal.state

/**
 * What the SDK may do for this app: the SDK and the account as a whole, and each module.
 * pushAmpSyncInterval is in milliseconds.
 */
class SdkSettings(
    val isSdkEnabled: Boolean = true,
    val isAppEnabled: Boolean = true,
    val isInAppEnabled: Boolean = true,
    val isGeofenceEnabled: Boolean = false,
    val pushAmpSyncInterval: Long = 15 * 60 * 1000L
) {
    override fun toString(): String =
        "(isSdkEnabled=$isSdkEnabled, isAppEnabled=$isAppEnabled, isInAppEnabled=$isInAppEnabled, isGeofenceEnabled=$isGeofenceEnabled, pushAmpSyncInterval=$pushAmpSyncInterval)"
}
