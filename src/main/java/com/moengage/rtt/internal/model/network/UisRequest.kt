package com.moengage.rtt.internal.model.network

import com.moengage.core.SdkInstance
import org.json.JSONObject

/**
 * Asks whether the user is in the campaign's segment, given the trigger event's attributes.
 */
class UisRequest(
    instance: SdkInstance,
    val campaignId: String,
    val attributes: JSONObject
) : BaseRequest(instance)
