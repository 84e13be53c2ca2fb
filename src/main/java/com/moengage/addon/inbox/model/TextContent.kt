package com.moengage.addon.inbox.model

/**
 * Class to store text content for in inbox message.
 */
data class TextContent(
    val title: String,
    val message: String,
    val summary: String
)
