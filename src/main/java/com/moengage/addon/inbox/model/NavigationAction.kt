package com.moengage.addon.inbox.model

/**
 * Navigation action.
 */
data class NavigationAction internal constructor(
    val actionType: ActionType,
    val navigationType: NavigationType,
    val value: String,
    val kvPair: Map<String, Any>
) : Action(actionType)
