/*
 * Answers questions about the account. The app id and config are read from SdkInstance on each
 * call, so they follow whatever config was set there last. The flags are booleans kept in
 * SharedPrefHelper under the companion object's keys.
 */
package com.moengage.core.internal.storage

import com.moengage.core.SdkInstance
import com.moengage.core.config.SdkConfig
import com.moengage.core.model.AccountMeta
import com.moengage.core.model.SdkStatus

/**
 * What the SDK keeps about the app's account: its config from SdkInstance and the flags stored on
 * the device.
 */
class CoreRepository(private val preferences: SharedPrefHelper, private val sdkInstance: SdkInstance) {

    fun getSdkConfig(): SdkConfig = sdkInstance.sdkConfig

    fun getAppId(): String = sdkInstance.sdkConfig.appId

    /**
     * When nothing is stored yet, data tracking counts as not opted out and the SDK counts as
     * enabled.
     */
    fun getAccountMeta(): AccountMeta = AccountMeta(
        getAppId(),
        preferences.getBoolean(KEY_DATA_TRACKING_OPT_OUT, false),
        preferences.getBoolean(KEY_SDK_ENABLED, true)
    )

    fun storeDataTrackingOptOut(optOut: Boolean) {
        preferences.putBoolean(KEY_DATA_TRACKING_OPT_OUT, optOut)
    }

    /**
     * This reads its own key, separate from the one getAccountMeta uses, and is enabled when
     * nothing is stored.
     */
    fun getSdkStatus(): SdkStatus = SdkStatus(preferences.getBoolean(KEY_SDK_STATUS, true))

    companion object {
        const val KEY_DATA_TRACKING_OPT_OUT = "data_tracking_opt_out"
        const val KEY_SDK_ENABLED = "is_sdk_enabled"
        const val KEY_SDK_STATUS = "sdk_status_enabled"
    }
}
