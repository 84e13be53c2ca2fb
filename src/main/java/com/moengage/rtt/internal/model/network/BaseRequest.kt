package com.moengage.rtt.internal.model.network

import com.moengage.core.SdkInstance
import com.moengage.core.config.SdkConfig
import java.util.TimeZone

/**
 * What every trigger request carries: the app's SDK config and the device's time zone.
 */
open class BaseRequest(private val instance: SdkInstance) {

    val config: SdkConfig = instance.sdkConfig

    val timezone: String = TimeZone.getDefault().id

    fun sdkInstance(): SdkInstance = instance
}
