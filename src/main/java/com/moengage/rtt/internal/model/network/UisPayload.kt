/*
 * Segment answer: whether the user is in it, whether to notify, and the payload.
 */
package com.moengage.rtt.internal.model.network

import org.json.JSONObject

data class UisPayload(
    val userInSegment: Boolean,
    val showNotification: Boolean,
    val payload: JSONObject
)
