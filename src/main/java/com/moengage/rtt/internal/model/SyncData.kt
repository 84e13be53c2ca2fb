/*
 * A trigger sync's decoded data: a delay, do-not-disturb bounds and campaigns.
 */
package com.moengage.rtt.internal.model

data class SyncData(
    val minimumDelay: Long,
    val dndTime: DndInfo,
    val campaigns: List<TriggerMessage>
)
