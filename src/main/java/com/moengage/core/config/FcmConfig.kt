package com.moengage.core.config

/**
 * Class to store config for
 * FCM.
 */
class FcmConfig(

    val isRegistrationEnabled: Boolean,
    val senderId: String = ""
) {

    /**
     * Prints senderId first, the reverse of constructor parameter order.
     */
    override fun toString(): String = "(senderId=$senderId, isRegistrationEnabled=$isRegistrationEnabled)"
}
