/*
 * A sync request carrying a last sync time and campaign ids.
 */
package com.moengage.rtt.internal.model.network

import com.moengage.core.SdkInstance

class SyncRequest(
    instance: SdkInstance,
    val lastSyncTime: Long,
    val campaignIds: List<String>
) : BaseRequest(instance)
