/*
 * Holds two sync switches, both on by default, and a periodic sync interval that defaults to -1.
 */
package com.moengage.core.config

/**
 * Class to store config for Sync Config.
 */
class SyncConfig(

    val isPeriodicSyncEnabled: Boolean = true,
    val periodicSyncInterval: Long = -1,
    val isBackgroundSyncEnabled: Boolean = true
) {
    override fun toString(): String = "(isPeriodicSyncEnabled=$isPeriodicSyncEnabled, periodicSyncInterval=$periodicSyncInterval, isBackgroundSyncEnabled=$isBackgroundSyncEnabled)"
}
