/*
 * Forwards each call to ApiManager and passes its possibly null result straight to ResponseParser,
 * so a failed or thrown request comes back as a response flagged unsuccessful instead of an
 * exception.
 */
package com.moengage.rtt.internal.api

import com.moengage.rtt.internal.model.network.SyncRequest
import com.moengage.rtt.internal.model.network.SyncResponse
import com.moengage.rtt.internal.model.network.UisRequest
import com.moengage.rtt.internal.model.network.UisResponse

internal class ApiRepositoryImpl(private val apiManager: ApiManager) : ApiRepository {

    private val responseParser = ResponseParser()

    override fun syncCampaign(syncRequest: SyncRequest): SyncResponse {
        return responseParser.parseSyncResponse(apiManager.syncCampaign(syncRequest))
    }

    override fun userInSegment(uisRequest: UisRequest): UisResponse {
        return responseParser.parseUisResponse(apiManager.userInSegment(uisRequest))
    }
}
