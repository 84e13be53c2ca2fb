package com.moengage.core.internal.model

/**
 * Campaign information handed to the in-app module to process through InAppManager.processPayload.
 */
class PayloadData
