/*
 * Lists the kinds of target that a navigation action can open.
 */
package com.moengage.addon.inbox.model

/**
 * Navigation types.
 */
enum class NavigationType {
    DEEP_LINK,
    RICH_LANDING,
    SCREEN_NAME
}
