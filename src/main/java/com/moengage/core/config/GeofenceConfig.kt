package com.moengage.core.config

/**
 * Class to store config for Geofence.
 */
class GeofenceConfig(

    val isEnabled: Boolean = false
) {
    override fun toString(): String = "(isEnabled=$isEnabled)"
}
