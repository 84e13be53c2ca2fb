/*
 * Holds mutable per-identifier tracking switches, all on by default, plus a set of opted-out
 * activity names built once from the given classes. Unlike ActivityConfig, no default names are
 * added and nothing adds names later.
 */
package com.moengage.core.config

/**
 * Class to store config for tracking.
 */
class TrackingConfig(

    var isGaidTrackingEnabled: Boolean = true,
    var isAndroidIdTrackingEnabled: Boolean = true,
    var isCarrierTrackingEnabled: Boolean = true,
    var isDeviceAttributeTrackingEnabled: Boolean = true,
    optedOutActivityNames: Set<Class<out Any>>? = setOf()
) {
    private val activityNames: MutableSet<String> = mutableSetOf()
    internal val optedOutActivityNames: Set<String> get() = activityNames

    init {
        // A null class set leaves the name set empty.
        optedOutActivityNames?.forEach {
            activityNames.add(it.name)
        }
    }

    override fun toString(): String {
        return "(isGaidTrackingEnabled=$isGaidTrackingEnabled, isAndroidIdTrackingEnabled=$isAndroidIdTrackingEnabled, isCarrierTrackingEnabled=$isCarrierTrackingEnabled, isDeviceAttributeTrackingEnabled=$isDeviceAttributeTrackingEnabled, optedOutActivityNames=$activityNames)"
    }
}
