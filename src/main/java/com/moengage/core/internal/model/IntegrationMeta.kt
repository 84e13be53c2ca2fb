package com.moengage.core.internal.model

/**
 * A third-party tool the SDK is integrated through, e.g. a wrapper or a data platform, and its
 * version.
 */
data class IntegrationMeta(
    val integrationType: String,
    val integrationVersion: String
) {
    override fun toString(): String = "(integrationType=$integrationType, integrationVersion=$integrationVersion)"
}
