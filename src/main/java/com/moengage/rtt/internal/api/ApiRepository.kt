/*
 * Exposes the two campaign network calls as parsed SyncResponse and UisResponse values rather than
 * raw network results.
 */
package com.moengage.rtt.internal.api

import com.moengage.rtt.internal.model.network.SyncRequest
import com.moengage.rtt.internal.model.network.SyncResponse
import com.moengage.rtt.internal.model.network.UisRequest
import com.moengage.rtt.internal.model.network.UisResponse

internal interface ApiRepository {

    fun syncCampaign(syncRequest: SyncRequest): SyncResponse

    fun userInSegment(uisRequest: UisRequest): UisResponse
}
