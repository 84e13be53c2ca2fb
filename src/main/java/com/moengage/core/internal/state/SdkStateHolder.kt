package com.moengage.core.internal.state

/**
 * Holds the settings in force for the SDK.
 */
object SdkStateHolder {
    @Volatile
    var sdkSettings: SdkSettings = SdkSettings()
}
