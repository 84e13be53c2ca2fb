package com.moengage.core;

import com.moengage.core.config.GeofenceConfig;
import com.moengage.core.config.LogConfig;
import com.moengage.core.config.SdkConfig;
import com.moengage.core.internal.utils.QueryParams;

/**
 * The SDK's configuration for this app. The app fills it when it sets the SDK up.
 */
public class SdkInstance {

    private static SdkInstance instance;

    /**
     * Read by AndroidLogger on every log call.
     */
    public LogConfig logConfig = new LogConfig();

    public GeofenceConfig geofenceConfig = new GeofenceConfig();

    /**
     * The app id and the base address every request to the backend is made from.
     */
    public SdkConfig sdkConfig = new SdkConfig("", "");

    private SdkInstance() {
    }

    public static SdkInstance getInstance() {
        if (instance == null) {
            synchronized (SdkInstance.class) {
                if (instance == null) {
                    instance = new SdkInstance();
                }
            }
        }
        return instance;
    }

    /**
     * The query parameters every request to the backend carries; a new builder on each call, so a
     * request can add its own.
     */
    public QueryParams getQueryParams() {
        QueryParams params = new QueryParams();
        params.putString("app_id", sdkConfig.getAppId());
        params.putString("os", "ANDROID");
        params.putString("sdk_ver", "11005");
        return params;
    }
}
