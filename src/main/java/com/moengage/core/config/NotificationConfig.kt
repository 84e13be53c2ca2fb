/*
 * Holds notification display settings. The icon and colour fields default to -1 and tone defaults
 * to null. smallIcon, largeIcon and tone can be reassigned after construction, while the other
 * fields are fixed.
 */
package com.moengage.core.config

/**
 * Class to store config for Default notification config.
 */
class NotificationConfig(

    var smallIcon: Int = -1,
    var largeIcon: Int = -1,
    val notificationColor: Int = -1,
    var tone: String? = null,
    val isMultipleNotificationInDrawerEnabled: Boolean = false,
    val isBuildingBackStackEnabled: Boolean = true,
    val isLargeIconDisplayEnabled: Boolean = true
) {
    override fun toString(): String = "NotificationConfig(smallIcon=$smallIcon, largeIcon=$largeIcon, notificationColor=$notificationColor, tone=$tone, isMultipleNotificationInDrawerEnabled=$isMultipleNotificationInDrawerEnabled, isBuildingBackStackEnabled=$isBuildingBackStackEnabled, isLargeIconDisplayEnabled=$isLargeIconDisplayEnabled)"
}
