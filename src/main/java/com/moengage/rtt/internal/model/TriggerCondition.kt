package com.moengage.rtt.internal.model

import org.json.JSONObject

/**
 * The event that triggers a campaign and the condition its attributes must meet.
 */
data class TriggerCondition(val eventName: String, val condition: JSONObject)
