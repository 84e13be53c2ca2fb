package com.moe.pushlibrary;

import android.content.Context;

import com.moengage.core.SdkInstance;
import com.moengage.core.internal.storage.StorageProvider;
import com.moengage.core.model.AppStatus;

import java.util.Collections;
import java.util.Set;

/**
 * The app's helper over the SDK.
 */
public class MoEHelper {

    private static MoEHelper instance;
    private final Context context;

    private MoEHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static MoEHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (MoEHelper.class) {
                if (instance == null) {
                    instance = new MoEHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Records whether this run follows a fresh install or an update of the app.
     */
    public void setAppStatus(AppStatus status) {
        StorageProvider.INSTANCE.getSharedPreference(context, SdkInstance.getInstance()).putString("app_status", status.name());
    }

    /**
     * The in-app contexts the app is in; the app sets none.
     */
    public Set<String> getAppContext() {
        return Collections.emptySet();
    }
}
