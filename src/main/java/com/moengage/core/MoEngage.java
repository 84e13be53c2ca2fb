package com.moengage.core;

import android.content.Context;

import com.moengage.core.internal.storage.StorageProvider;

/**
 * The SDK's entry point for the app.
 */
public class MoEngage {

    private static boolean debugLogging;

    public static boolean isDebugLoggingEnabled() {
        return debugLogging;
    }

    /**
     * Opts the user out of data tracking, or back in; kept in the account meta.
     */
    public static void c(Context context, boolean optOut) {
        StorageProvider.INSTANCE.getRepository(context, SdkInstance.getInstance()).storeDataTrackingOptOut(optOut);
    }
}
