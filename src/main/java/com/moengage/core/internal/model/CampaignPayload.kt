package com.moengage.core.internal.model

/**
 * A campaign the in-app module is asked to show through InAppManager.showCampaign.
 */
class CampaignPayload
