package com.moengage.addon.inbox.model

/**
 * Action types.
 */
enum class ActionType {
    /**
     * The only constant, so a when over ActionType needs one branch.
     */
    NAVIGATION
}
