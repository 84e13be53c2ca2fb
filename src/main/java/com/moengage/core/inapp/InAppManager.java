package com.moengage.core.inapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.moengage.core.SdkInstance;
import com.moengage.core.logger.Logger;
import com.moengage.core.internal.model.CampaignPayload;
import com.moengage.core.internal.model.InAppResponse;
import com.moengage.core.internal.model.PayloadData;
import com.moengage.core.internal.state.SdkSettings;
import com.moengage.core.internal.state.SdkStateHolder;
import com.moengage.core.internal.storage.StorageProvider;

/**
 * Class that holds reference to the In-App module's handler.
 * @see InAppHandler
 */
public class InAppManager {

    /**
     * Null when the in-app module class is absent. Every method must tolerate that.
     */
    private InAppHandler handler;
    private static InAppManager instance;

    private InAppManager(){
        // Resolved once, when the singleton is first created.
        loadInAppHandler();
    }

    /**
     * Singleton class.
     * @return Instance of the class.
     */
    public static InAppManager getInstance() {
        if (instance == null) {
            synchronized (InAppManager.class) {
                if (instance == null) {
                    instance = new InAppManager();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the In-App module's handler implementation by its fixed class name, if the module is present.
     */
    private void loadInAppHandler() {
        try {
            // Fixed class name: if that class is renamed or removed, the module silently counts as
            // absent.
            Class<?> handlerClass = Class.forName("com.moengage.inapp.internal.InAppHandlerImpl");
            handler = (InAppHandler) handlerClass.newInstance();
            Logger.verbose("Core_InAppManager loadInAppHandler InApp Module present");
        } catch (Exception e) {
            Logger.verbose("Core_InAppManager loadInAppHandler : InApp Module not present ");
        }
    }


    /**
     * Method will check if the handler is not null and should check with the sdk enabled state.
     * @param context A valid context to fetch the storage.
     * @return Returns true if the handler is present, the user has not opted out and in-app and sdk are enabled.
     */
    private boolean isInAppEnabled(Context context) {
        SdkSettings configState = SdkStateHolder.INSTANCE.getSdkSettings();
        // The handler is checked first, so stored account data is not read when the module is
        // absent.
        return handler != null
                && !StorageProvider.INSTANCE.getRepository(context, SdkInstance.getInstance()).getAccountMeta().isOptedOut
                && configState.isInAppEnabled() && configState.isSdkEnabled();
    }

    /**
     * Passes the started activity to the in-app module.
     * @param activity Activity to be passed to in-app.
     */
    public void onActivityStarted(Activity activity) {
        // The application context is used for the enabled check, but the handler still receives
        // the activity itself.
        if (isInAppEnabled(activity.getApplicationContext())) {
            handler.onActivityStarted(activity);
        }
    }

    /**
     * Used to show the campaign.
     * @param context Context to be passed to the API and further collect anything related to it.
     * @param campaignPayload Campaign payload.
     */
    public void showCampaign(Context context, CampaignPayload campaignPayload) {
        if (isInAppEnabled(context)) {
            handler.showCampaign(context, campaignPayload);
        }
    }

    /**
     * Alerts the InApp Module when the app is opened.
     * @param context A valid application context.
     */
    public void onAppOpen(Context context) {
        // Only the handler is required here, so app open reaches the module even when opted out or
        // disabled.
        if (handler == null) {
            return;
        }
        handler.onAppOpen(context);
    }

    /**
     * Alerts the InApp Module when the app is closed by the user
     * @param context A valid application context.
     */
    public void onAppClose(Context context) {
        if (isInAppEnabled(context)) {
            handler.onAppClose(context);
        }
    }

    /**
     * Lets the in-app module know that an activity is stopped.
     * @param activity Activity to be passed to in-app.
     */
    public void onActivityStopped(Activity activity) {
        if (isInAppEnabled(activity.getApplicationContext())) {
            handler.onActivityStopped(activity);
        }
    }


    /**
     * Passes a received push payload to the in-app module.
     * @param context A valid application context.
     * @param payload Push payload received in the device.
     */
    public void onPushReceived(Context context, Bundle payload) {
        if (isInAppEnabled(context)) {
            handler.onPushReceived(context, payload);
        }
    }

    /**
     * When a user logs out, the in-app module is notified.
     * @param context A valid application context.
     */
    public void onLogout(Context context) {
        // Forwarded even when in-app or the sdk is disabled, so the module can clear user state.
        if (handler == null) {
            return;
        }
        handler.onLogout(context);
    }

    /**
     * Method to process the campaign information.
     * @param campaignInfo Information about the campaign.
     * @see PayloadData
     * @see InAppResponse
     * @return Response as per the campaign, or null if the handler is not available.
     */
    public InAppResponse processPayload(PayloadData campaignInfo) {
        // There is no enabled check here either. A null return means the handler is absent.
        if (handler != null) {
            return handler.processPayload(campaignInfo);
        }
        return null;
    }

    /**
     * Denotes if In App Handler Implementation is available or not
     * @return true if InAppHandlerImpl is available.
     */
    public boolean isHandlerAvailable() {
        return handler != null;
    }
}
