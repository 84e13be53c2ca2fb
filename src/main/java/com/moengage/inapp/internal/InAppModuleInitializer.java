package com.moengage.inapp.internal;

import android.content.Context;

/**
 * Sets the in-app module up for the app: the controller gets the application context.
 */
public class InAppModuleInitializer {

    public static void initialize(Context context) {
        InAppController.getInstance().initialize(context);
    }
}
