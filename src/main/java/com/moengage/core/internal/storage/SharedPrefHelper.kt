package com.moengage.core.internal.storage

import android.content.SharedPreferences

/**
 * The SDK's key-value store on this device.
 */
class SharedPrefHelper(private val preferences: SharedPreferences) {

    fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    fun removeKey(key: String) {
        preferences.edit().remove(key).apply()
    }
}
