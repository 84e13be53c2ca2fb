/*
 * A sync's outcome; syncData is null when none is passed.
 */
package com.moengage.rtt.internal.model.network

import com.moengage.rtt.internal.model.SyncData

class SyncResponse(val isSuccessful: Boolean, val syncData: SyncData? = null)
