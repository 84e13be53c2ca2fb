package com.moengage.core.config

/**
 * Class to store default opt out activities.
 */
internal object DefaultOptOutActivities {
    /**
     * These are always merged into ActivityConfig's opt-out names, whatever the caller passes.
     */
    val defaultActivityNames: Set<String> = setOf(
        "com.moengage.pushbase.activities.PushTracker",
        "com.moengage.pushbase.activities.SnoozeTracker",
        "com.moengage.integrationverifier.internal.IntegrationVerificationActivity"
    )
}
