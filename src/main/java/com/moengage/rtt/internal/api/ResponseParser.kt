/*
 * Turns raw network results for campaign sync and user-in-segment calls into response objects.
 * Both public parsers accept a result only when it is non-null, has status 200 and a non-empty
 * body; otherwise, or on any thrown parse error, they return a response whose success flag is
 * false. Sync parsing reads the global minimum delay and DND window, then parses each campaign in
 * turn, dropping any campaign whose own fields fail to parse.
 */
package com.moengage.rtt.internal.api

import com.moengage.core.logger.Logger
import com.moengage.core.internal.rest.NetworkResult
import com.moengage.core.internal.utils.StringUtils
import com.moengage.rtt.internal.model.CampaignConfig
import com.moengage.rtt.internal.model.DndInfo
import com.moengage.rtt.internal.model.SyncData
import com.moengage.rtt.internal.model.TriggerCondition
import com.moengage.rtt.internal.model.TriggerMessage
import com.moengage.rtt.internal.model.network.SyncResponse
import com.moengage.rtt.internal.model.network.UisPayload
import com.moengage.rtt.internal.model.network.UisResponse
import org.json.JSONArray
import org.json.JSONObject

internal class ResponseParser {

    private val tag = "RTT_1.0.03_ResponseParser"

    fun parseSyncResponse(result: NetworkResult?): SyncResponse {
        try {
            if (result != null && result.statusCode == 200 && !StringUtils.isNullOrEmpty(result.body)) {
                Logger.verbose("$tag parseSyncResponse() : Parsing response.")

                val jsonBody = JSONObject(result.body)
                // getLong throws when this key is missing, which fails the whole sync rather than
                // a single campaign.
                val minDelay = jsonBody.getLong("min_delay_across_campaigns")
                val dndTime = parseDndTime(jsonBody)
                val campaigns = jsonBody.getJSONArray("campaigns")

                val campaignList = parseCampaigns(campaigns)
                val syncData = SyncData(minDelay, dndTime, campaignList)
                return SyncResponse(true, syncData)
            }
        } catch (e: Exception) {
            Logger.error("$tag parseSyncResponse() : ", e)
        }

        return SyncResponse(false)
    }

    fun parseUisResponse(result: NetworkResult?): UisResponse {
        try {
            if (result != null && result.statusCode == 200 && !StringUtils.isNullOrEmpty(result.body)) {
                val jsonResponse = JSONObject(result.body)
                // A missing or non-object payload becomes an empty JSONObject, so UisPayload never
                // receives null; both flags default to false when absent.
                val payload = jsonResponse.optJSONObject("payload") ?: JSONObject()
                val uisPayload = UisPayload(
                    jsonResponse.optBoolean("user_in_segment", false),
                    jsonResponse.optBoolean("show_notification", false),
                    payload
                )
                return UisResponse(true, uisPayload)
            }
        } catch (e: Exception) {
            Logger.error("$tag parseUisResponse() : ", e)
        }

        return UisResponse(false)
    }

    private fun parseCampaigns(jsonArray: JSONArray): List<TriggerMessage> {
        // Capacity is preset to the array length, but the list can end up shorter because
        // campaigns that fail to parse are skipped.
        val campaigns = ArrayList<TriggerMessage>(jsonArray.length())
        val count = jsonArray.length()
        for (i in 0 until count) {
            // getJSONObject throws if an element is not an object; that exception is not caught
            // here and reaches parseSyncResponse, failing the entire sync.
            val jsonCampaign = jsonArray.getJSONObject(i)
            parseTriggerMessage(jsonCampaign)?.let { campaigns.add(it) }
        }

        return campaigns
    }

    private fun parseTriggerMessage(json: JSONObject): TriggerMessage? {
        try {
            val campaignId = json.getString("campaign_id")
            val status = json.getString("status")

            val campaign = TriggerMessage(campaignId, status, json)
            // Any status other than active returns after only id, status and raw JSON are set;
            // type, condition, config, timestamps and payload are never read for such a campaign.
            if (campaign.status != "active") {
                return campaign
            }

            val campaignType = json.getString("type")
            val triggerEventName = json.getString("trigger_event_name")
            val conditionJson = json.getJSONObject("condition")
            val triggerCondition = TriggerCondition(triggerEventName, conditionJson)
            campaign.setCampaignType(campaignType)
            campaign.setTriggerCondition(triggerCondition)

            // Every field read here except priority is required; a missing key throws, the catch
            // returns null and parseCampaigns drops this campaign.
            val maxTimes = json.getLong("max_times")
            val showDelay = json.getLong("show_delay")
            val minDelayBetweenNotifications = json.getLong("min_delay_between_notifications")
            val shouldSupportOffline = json.getBoolean("should_support_offline")
            val maxSyncDelay = json.getLong("max_sync_delay")
            // Priority falls back to 3 when the key is absent.
            val priority = json.optLong("priority", 3)
            val shouldIgnoreDnd = json.getBoolean("should_ignore_dnd")

            val campaignConfig = CampaignConfig(
                maxTimes = maxTimes,
                showDelay = showDelay,
                minDelayBetweenNotifications = minDelayBetweenNotifications,
                shouldSupportOffline = shouldSupportOffline,
                maxSyncDelay = maxSyncDelay,
                priority = priority,
                shouldIgnoreDnd = shouldIgnoreDnd
            )
            campaign.setCampaignConfig(campaignConfig)
            campaign.setLastUpdated(json.getLong("last_updated"))
            campaign.setExpiry(json.getLong("expiry"))
            // optJSONObject yields null when payload is missing or not an object, so the stored
            // payload may be null.
            campaign.setPayload(json.optJSONObject("payload"))
            return campaign
        } catch (e: Exception) {
            Logger.error("$tag jsonToTriggerMessage() : ", e)
            return null
        }
    }

    private fun parseDndTime(json: JSONObject): DndInfo {
        // -1 marks an absent bound; for example, a body with only dnd_end_time of 600 yields
        // DndInfo(-1, 600).
        val dndStartTime = json.optLong("dnd_start_time", -1)
        val dndEndTime = json.optLong("dnd_end_time", -1)
        return DndInfo(dndStartTime, dndEndTime)
    }
}
