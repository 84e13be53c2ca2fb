package com.moengage.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.moengage.core.config.SdkConfig;
import com.moengage.core.internal.lifecycle.ActivityLifecycleHandler;
import com.moengage.core.internal.storage.StorageProvider;
import com.moengage.core.logger.AndroidLogger;
import com.moengage.core.logger.Logger;

/**
 * The SDK's entry point for the app.
 */
public class MoEngage {

    /**
     * One appender for the app's whole run, so setting the SDK up again does not print each log twice.
     */
    private static final AndroidLogger androidLogger = new AndroidLogger();

    /**
     * On for a debuggable build of the app: logs then print while LogConfig is off.
     */
    private static boolean debugLogging;

    /**
     * Sets the SDK up for the app; called from Application.onCreate. Logs go to Android's log, the
     * config (app id and backend base address) is kept in SdkInstance, and the app's activities are
     * followed for the in-app and geofence modules.
     */
    public static void initialise(Application application, SdkConfig sdkConfig) {
        debugLogging = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Logger.addAppender(androidLogger);
        SdkInstance.getInstance().sdkConfig = sdkConfig;
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleHandler());
    }

    public static boolean isDebugLoggingEnabled() {
        return debugLogging;
    }

    /**
     * Opts the user out of data tracking, or back in; kept in the account meta.
     */
    public static void optOutDataTracking(Context context, boolean optOut) {
        StorageProvider.INSTANCE.getRepository(context, SdkInstance.getInstance()).storeDataTrackingOptOut(optOut);
    }
}
