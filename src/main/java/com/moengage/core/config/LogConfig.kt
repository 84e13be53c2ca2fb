package com.moengage.core.config

/**
 * Class to store config for logging. Levels: 1 error, 2 warn, 3 info, 4 debug, 5 verbose; a log at
 * or under logLevel is printed while enabled.
 */
class LogConfig(

    @JvmField val logLevel: Int = 3,
    @JvmField val enabled: Boolean = false
) {
    override fun toString(): String = "(logLevel=$logLevel, enabled=$enabled)"
}
