package com.moengage.core.model

/**
 * The account's status as the backend last gave it.
 */
class SdkStatus(@JvmField val isEnabled: Boolean) {
    override fun toString(): String = "(isEnabled=$isEnabled)"
}
