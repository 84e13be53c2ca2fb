package com.moengage.core.internal.model

/**
 * The in-app module's answer to a processed PayloadData.
 */
class InAppResponse
