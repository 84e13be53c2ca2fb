package com.moengage.addon.inbox.model

/**
 * Media types for Inbox message.
 */
enum class MediaType {
    /**
     * The only constant, so every MediaContent here is typed IMAGE.
     */
    IMAGE
}
