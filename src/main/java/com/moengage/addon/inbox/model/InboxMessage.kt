package com.moengage.addon.inbox.model

import org.json.JSONObject

/**
 * Model object for Inbox message.
 */
data class InboxMessage(
    val id: Long,
    val campaignId: String,
    val textContent: TextContent,
    val action: List<Action>,
    val isClicked: Boolean,
    val tag: String,
    val receivedTime: String,
    val expiry: String,
    val mediaContent: MediaContent?,
    val payload: JSONObject
)
