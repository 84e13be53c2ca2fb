package com.moengage.rtt.internal.model

/**
 * Do-not-disturb bounds; -1 for a bound the server did not send.
 */
data class DndInfo(val startTime: Long, val endTime: Long)
