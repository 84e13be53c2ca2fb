/*
 * Defines the calls InAppManager forwards to a loaded in-app implementation: payload processing,
 * showing a campaign, and app, activity, push and logout lifecycle events.
 */
package com.moengage.core.inapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.moengage.core.internal.model.CampaignPayload;
import com.moengage.core.internal.model.InAppResponse;
import com.moengage.core.internal.model.PayloadData;

/**
 * Handler implemented by the In-App module to perform in-app operations.
 */
public interface InAppHandler {
    /**
     * Returns the response for the given payload; InAppManager passes it through unchanged and
     * returns null itself only when no handler is loaded.
     */
    InAppResponse processPayload(PayloadData campaignInfo);

    void showCampaign(Context context, CampaignPayload campaignPayload);

    void onAppOpen(Context context);

    void onAppClose(Context context);

    void onPushReceived(Context context, Bundle payload);

    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);

    void onLogout(Context context);
}
