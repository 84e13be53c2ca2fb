package com.moengage.addon.inbox.model

/**
 * Class to store media content for in inbox message.
 */
data class MediaContent(
    val mediaType: MediaType,
    val url: String
)
