/*
 * Exposes track and identify to JavaScript; each call looks up the Analytics instance for this
 * module's React context and forwards the event name or user id with the map converted by a
 * helper. Either map may arrive null from JavaScript, and it is passed to those helpers unchanged.
 */
package com.brimelio.reactnative.core

import com.brimelio.android.Analytics
import com.brimelio.android.ValueMap
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

/**
 * JavaScript face of the brimelio analytics SDK, exposed as "RNBrimeLio".
 */
class RNBrimeLioModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    /**
     * React Native registers and looks up the module under this name on the JavaScript side.
     */
    override fun getName(): String = "RNBrimeLio"

    @ReactMethod
    fun track(event: String, properties: ReadableMap?) {
        Analytics.with(reactApplicationContext).track(event, toProperties(properties))
    }

    @ReactMethod
    fun identify(userId: String, traits: ReadableMap?) {
        // Each call starts from a new empty ValueMap, so no traits object is reused between calls.
        Analytics.with(reactApplicationContext).identify(userId, addProperties(ValueMap(), traits))
    }
}
