package com.moengage.core.config

/**
 * Class to store the app's account with the SDK: its app id and the base address of the SDK's
 * backend.
 */
class SdkConfig(

    val appId: String,
    val baseUrl: String
) {
    override fun toString(): String = "(appId=$appId, baseUrl=$baseUrl)"
}
