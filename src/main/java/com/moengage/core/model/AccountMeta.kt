package com.moengage.core.model

/**
 * The app's account with the SDK as this device keeps it: whether the user opted out of data
 * tracking and whether the SDK is enabled.
 */
class AccountMeta(
    val appId: String,
    @JvmField val isOptedOut: Boolean,
    val isSdkEnabled: Boolean
) {
    override fun toString(): String = "(appId=$appId, isOptedOut=$isOptedOut, isSdkEnabled=$isSdkEnabled)"
}
