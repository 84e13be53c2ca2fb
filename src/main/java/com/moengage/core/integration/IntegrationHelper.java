package com.moengage.core.integration;

import com.moengage.core.SdkInstance;
import com.moengage.core.config.LogConfig;
import com.moengage.core.logger.Logger;
import com.moengage.core.internal.model.IntegrationMeta;
import com.moengage.core.internal.storage.IntegrationMetaStore;

/**
 * Helper Class for integrating third party tools to moengage core SDK
 */
public class IntegrationHelper {

    /**
     * Set information require by moengage SDK related to third party tools
     * @param integrationMeta Integration information to be provided to moengage SDK
     * @see IntegrationMeta
     */
    public static void setIntegrationMeta(IntegrationMeta integrationMeta) {
        // Null meta is ignored without logging.
        if(integrationMeta == null)
            return;
        // Store failures are logged and swallowed, so callers never get an exception.
        try {
            Logger.verbose("Core_MoEIntegrationHelper setIntegrationMeta() : Meta: " + integrationMeta);
            IntegrationMetaStore.getInstance().saveIntegrationMeta(integrationMeta);
        } catch (Exception e) {
            Logger.error("Core_MoEIntegrationHelper setIntegrationMeta() : ", e);
        }
    }

    /**
     * Sets the log configuration of the sdk.
     * @param logConfig Log configuration; ignored if null.
     * @exclude
     */
    public static void setLogConfig(LogConfig logConfig){
        // A null config keeps the current one. A non-null config replaces it entirely and is read
        // by AndroidLogger on every log call.
        if (logConfig != null) {
            SdkInstance.getInstance().logConfig = logConfig;
        }
    }
}
