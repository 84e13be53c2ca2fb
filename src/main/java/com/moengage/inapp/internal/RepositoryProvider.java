/*
 * Holds one process-wide CampaignSyncer, built lazily and rebuilt whenever the application context
 * object or the SDK's app id differs from those it was built for.
 */
package com.moengage.inapp.internal;

import android.content.Context;

import com.moengage.core.SdkInstance;
import com.moengage.inapp.internal.cache.CampaignSyncer;

/**
 * Gives the one campaign syncer of the app: made again when asked for another application or app
 * id.
 */
public class RepositoryProvider {

    /**
     * Created by double-checked locking in getInstance.
     */
    private static RepositoryProvider instance;

    /**
     * The syncer with the application context and app id it was built for.
     */
    private CampaignSyncer syncer;
    private Context syncerContext;
    private String syncerAppId;

    private RepositoryProvider() {
    }

    public static RepositoryProvider getInstance() {
        if (instance == null) {
            synchronized (RepositoryProvider.class) {
                if (instance == null) {
                    instance = new RepositoryProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so that two threads asking at once can't build two syncers; each new one reads
     * the stored campaigns in its constructor.
     */
    public synchronized CampaignSyncer getCampaignSyncer(Context context) {
        Context appContext = context.getApplicationContext();
        SdkInstance sdkInstance = SdkInstance.getInstance();
        String appId = sdkInstance.sdkConfig.getAppId();
        // The context is compared by identity; a change in the app id also gives a new syncer.
        if (syncer == null || syncerContext != appContext || !appId.equals(syncerAppId)) {
            syncer = new CampaignSyncer(appContext, sdkInstance);
            syncerContext = appContext;
            syncerAppId = appId;
        }
        return syncer;
    }
}
