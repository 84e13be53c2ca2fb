package com.moengage.addon.inbox.model

/**
 * Base class for actions of an inbox message.
 */
open class Action internal constructor(
    actionType: ActionType
)
