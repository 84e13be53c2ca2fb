/*
 * Supplies two identifiers: one for the device, and the push subscription's user id.
 */
package com.brivato.onesignal

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.brivato.MainApplication
import com.onesignal.OneSignal

object DeviceUtils {
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceIdentifier(): String? {
        var androidId: String? = null
        try {
            androidId = Build.SERIAL
            // The serial is kept unless it is empty or equals Build.UNKNOWN in any letter case;
            // then ANDROID_ID from secure settings replaces it.
            if (TextUtils.isEmpty(androidId) || androidId!!.equals(Build.UNKNOWN, ignoreCase = true)) {
                androidId = Settings.Secure.getString(MainApplication.getInstance()!!.contentResolver,
                        Settings.Secure.ANDROID_ID)
            }

        } catch (e: Exception) {
            // If reading the serial throws, ANDROID_ID is used instead.
            androidId = Settings.Secure.getString(MainApplication.getInstance()!!.contentResolver,
                    Settings.Secure.ANDROID_ID)
        }

        return androidId
    }


    @JvmStatic
    fun getSubscriptionStatus(): String? {
        val status = OneSignal.getPermissionSubscriptionState().subscriptionStatus
        return status.userId
    }
}
