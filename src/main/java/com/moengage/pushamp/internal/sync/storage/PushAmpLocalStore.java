/*
 * Reads and writes the push-amp values kept by the core storage layer for one Context and
 * SdkInstance. The last sync time lives in shared preferences under last_message_sync, where it is
 * written, read with a default of 0 and removed through the same key. Account meta and SDK status
 * come from the core repository, and the sync interval and settings come from the global SDK state
 * holder.
 */
package com.moengage.pushamp.internal.sync.storage;

import android.content.Context;

import com.moengage.core.SdkInstance;
import com.moengage.core.internal.state.SdkSettings;
import com.moengage.core.internal.state.SdkStateHolder;
import com.moengage.core.internal.model.LocalMessages;
import com.moengage.core.internal.storage.StorageProvider;
import com.moengage.core.internal.utils.CoreUtils;
import com.moengage.core.model.AccountMeta;

import org.json.JSONException;

public class PushAmpLocalStore {

    private Context context;
    private SdkInstance sdkInstance;

    public PushAmpLocalStore(Context context, SdkInstance sdkInstance) {
        this.context = context;
        this.sdkInstance = sdkInstance;
    }

    public void saveLastSyncTime(long syncTime) {
        StorageProvider.INSTANCE
                .getSharedPreference(context, sdkInstance)
                .putLong("last_message_sync", syncTime);
    }

    /**
     * Local messages are read through CoreUtils with only the context; the SdkInstance is not used
     * here.
     */
    public LocalMessages getMessages() throws JSONException {
        return CoreUtils.getLocalMessages(context);
    }

    public AccountMeta getAccountMeta() {
        return StorageProvider.INSTANCE
                .getRepository(context, sdkInstance)
                .getAccountMeta();
    }

    public long getLastSyncTime() {
        return StorageProvider.INSTANCE.getSharedPreference(context, sdkInstance).getLong("last_message_sync", 0L);
    }

    public long getSyncInterval() {
        return SdkStateHolder.INSTANCE.getSdkSettings().getPushAmpSyncInterval();
    }

    public SdkSettings getSdkSettings() {
        return SdkStateHolder.INSTANCE.getSdkSettings();
    }

    /**
     * Reads the isEnabled flag of the stored SDK status.
     */
    public boolean isAccountEnabled() {
        return StorageProvider.INSTANCE
                .getRepository(context, sdkInstance)
                .getSdkStatus()
                .isEnabled;
    }

    public void clearLastSync() {
        StorageProvider.INSTANCE.getSharedPreference(context, sdkInstance).removeKey("last_message_sync");
    }
}
