package com.moengage.core.config

/**
 * Class to store config for Mi Push.
 */
class MiPushConfig(

    val isRegistrationEnabled: Boolean = false
) {
    override fun toString(): String = "(isRegistrationEnabled=$isRegistrationEnabled)"
}
