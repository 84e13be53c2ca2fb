package com.moengage.core.internal.storage

import android.content.Context
import com.moengage.core.SdkInstance

/**
 * Gives the SDK's storage for an app: one preferences file per app id.
 */
object StorageProvider {

    fun getSharedPreference(context: Context, sdkInstance: SdkInstance): SharedPrefHelper =
        SharedPrefHelper(context.getSharedPreferences("moe_pref_" + sdkInstance.sdkConfig.appId, Context.MODE_PRIVATE))

    fun getRepository(context: Context, sdkInstance: SdkInstance): CoreRepository =
        CoreRepository(getSharedPreference(context, sdkInstance), sdkInstance)
}
