package com.brivato;

import com.moengage.core.SdkInstance;
import com.moengage.core.config.SdkConfig;

import messaging.backend.BackendServer;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The app as the tests and the launcher run it (robolectric.properties): the messaging SDK's backend
 * address points at the local stand-in instead of the address in the resources.
 */
public class TestMainApplication extends MainApplication {

    private static BackendServer backend;

    @Override
    public void onCreate() {
        super.onCreate();
        SdkInstance.getInstance().sdkConfig = new SdkConfig(SdkInstance.getInstance().sdkConfig.getAppId(), backend().url());
    }

    private static synchronized BackendServer backend() {
        if (backend == null) {
            try {
                backend = new BackendServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return backend;
    }
}
