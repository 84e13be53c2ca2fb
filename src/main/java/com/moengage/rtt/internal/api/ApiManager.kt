/*
 * Builds and sends the two POST requests for trigger campaigns: a sync of known campaign ids since
 * the last sync time, and a user-in-segment check for one campaign. Each method builds the URI
 * from the base builder, assembles a JSON body carrying the SDK instance's query params plus the
 * device timezone, executes the request and hands the raw result to NetworkResponseParser. Any
 * exception is logged and turns into null, which ResponseParser then reports as an unsuccessful
 * response.
 */
package com.moengage.rtt.internal.api

import com.moengage.core.logger.Logger
import com.moengage.core.internal.rest.NetworkRequest
import com.moengage.core.internal.rest.NetworkResponseParser
import com.moengage.core.internal.rest.NetworkResult
import com.moengage.core.internal.utils.JsonBuilder
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.rtt.internal.model.network.SyncRequest
import com.moengage.rtt.internal.model.network.UisRequest
import org.json.JSONArray

internal class ApiManager {

    private val tag = "RTT_1.0.03_ApiManager"

    fun syncCampaign(request: SyncRequest): NetworkResult? {
        return try {
            val uri = CoreUtils.getBaseUriBuilder().appendEncodedPath("v1/sdk-trigger/sync").build()
            val networkRequest = CoreUtils.getBaseRequestBuilder(uri, NetworkRequest.Method.POST, request.config.appId)

            // Ids are copied into a JSONArray so the body serializes them as a JSON array under
            // campaign_ids.
            val campaignIds = JSONArray()
            request.campaignIds.forEach {
                campaignIds.put(it)
            }

            val bodyBuilder = JsonBuilder()
            bodyBuilder.put("last_sync_time", request.lastSyncTime)
            bodyBuilder.put("campaign_ids", campaignIds)
            // device_tz has to be put before build() so it lands inside the nested query_params
            // object.
            val queryParams = request.sdkInstance().queryParams
            queryParams.put("device_tz", request.timezone)
            bodyBuilder.put("query_params", queryParams.build())
            val body = bodyBuilder.build()

            networkRequest.setBody(body)

            // A non-2xx status is not an exception here; it comes back in the parsed result and is
            // judged later by ResponseParser.
            val httpResult = networkRequest.execute()
            return NetworkResponseParser(httpResult).parse()
        } catch (e: Exception) {
            Logger.error("$tag syncCampaign() : ", e)
            null
        }
    }

    fun userInSegment(request: UisRequest): NetworkResult? {
        return try {
            val uri = CoreUtils.getBaseUriBuilder().appendEncodedPath("v1/sdk-trigger/user-in-segment").build()
            val networkRequest = CoreUtils.getBaseRequestBuilder(uri, NetworkRequest.Method.POST, request.config.appId)

            // Starts from the request's own attributes, so campaign_id and query_params are added
            // as siblings in the same top-level object.
            val bodyBuilder = JsonBuilder(request.attributes)
            bodyBuilder.put("campaign_id", request.campaignId)
            val queryParams = request.sdkInstance().queryParams
            queryParams.put("device_tz", request.timezone)
            bodyBuilder.put("query_params", queryParams.build())
            val body = bodyBuilder.build()
            networkRequest.setBody(body)

            val httpResult = networkRequest.execute()
            return NetworkResponseParser(httpResult).parse()
        } catch (e: Exception) {
            Logger.error("$tag uisRequest() : ", e)
            null
        }
    }
}
