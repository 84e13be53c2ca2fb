/*
 * Copies React Native ReadableMap entries into the host library's ValueMap and Properties types. A
 * null map leaves the target map unchanged or yields an empty Properties.
 */
package com.brimelio.reactnative.core

import com.facebook.react.bridge.ReadableMap
import com.brimelio.android.Properties
import com.brimelio.android.ValueMap

fun addProperties(propertyMap: ValueMap, map: ReadableMap?): ValueMap {
    return putMapEntries(propertyMap, map)
}

private fun mapToProperties(map: ReadableMap?): Properties {
    val properties = Properties()
    val hashMap = map?.toHashMap()

    hashMap?.forEach { (key, value) ->
        properties.putValue(key, value)
    }

    return properties
}

fun toProperties(map: ReadableMap?): Properties {
    return mapToProperties(map)
}

/**
 * Adds the entries to the given map and returns that same instance, not a copy.
 */
private fun <T : ValueMap> putMapEntries(propertyMap: T, map: ReadableMap?): T {
    map?.let {
        propertyMap.putAll(it.toHashMap())
    }
    return propertyMap
}
