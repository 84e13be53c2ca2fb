package com.moengage.pushamp.internal;

import android.content.Context;

import com.moengage.core.SdkInstance;
import com.moengage.pushamp.internal.sync.PushAmpRepository;
import com.moengage.pushamp.internal.sync.api.RemoteRepository;
import com.moengage.pushamp.internal.sync.storage.PushAmpLocalStore;

/**
 * Entry point of the push-amp module.
 */
public class PushAmpManager {

    private static PushAmpManager instance;

    private PushAmpManager() {
    }

    public static PushAmpManager getInstance() {
        if (instance == null) {
            synchronized (PushAmpManager.class) {
                if (instance == null) {
                    instance = new PushAmpManager();
                }
            }
        }
        return instance;
    }

    /**
     * The controller keeps no state of its own (it is all in storage), so one is made for the
     * given context on each call.
     */
    public PushAmpController getController(Context context) {
        Context appContext = context.getApplicationContext();
        PushAmpRepository repository = new PushAmpRepository(
                new PushAmpLocalStore(appContext, SdkInstance.getInstance()),
                new RemoteRepository());
        return new PushAmpController(repository);
    }
}
