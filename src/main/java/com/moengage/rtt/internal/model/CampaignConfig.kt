package com.moengage.rtt.internal.model

/**
 * Delivery rules of an active trigger campaign.
 */
data class CampaignConfig(
    val maxTimes: Long,
    val showDelay: Long,
    val minDelayBetweenNotifications: Long,
    val shouldSupportOffline: Boolean,
    val maxSyncDelay: Long,
    val priority: Long,
    val shouldIgnoreDnd: Boolean
)
