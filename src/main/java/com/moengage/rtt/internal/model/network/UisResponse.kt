/*
 * A segment check's outcome; uisPayload is null when none is passed.
 */
package com.moengage.rtt.internal.model.network

class UisResponse(val isSuccessful: Boolean, val uisPayload: UisPayload? = null)
