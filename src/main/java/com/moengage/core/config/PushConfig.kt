/*
 * Bundles the token retry interval with notification, Mi Push, FCM and push-kit settings. FCM
 * registration is on by default, and meta can be replaced later.
 */
package com.moengage.core.config

/**
 * Class to store config for Push Config.
 */
class PushConfig(

    val tokenRetryInterval: Long = 20,
    var meta: NotificationConfig = NotificationConfig(),
    val miPush: MiPushConfig = MiPushConfig(),
    val fcm: FcmConfig = FcmConfig(true),
    val pushKit: PushKitConfig = PushKitConfig(false)
) {
    override fun toString(): String = "(tokenRetryInterval=$tokenRetryInterval, meta=$meta, miPush=$miPush, fcm=$fcm, pushKit=$pushKit)"
}
