package com.moengage.core.config

/**
 * Class to store config for Push Kit.
 */
class PushKitConfig(

    val isRegistrationEnabled: Boolean
) {
    override fun toString(): String = "(isRegistrationEnabled=$isRegistrationEnabled)"
}
