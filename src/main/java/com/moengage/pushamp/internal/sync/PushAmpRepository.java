/*
 * Combines the push-amp local store and the remote API behind one object. fetchCampaignsFromServer
 * checks the stored account meta and the global SDK settings before delegating to the remote
 * repository, and it records the sync time only after a successful result. The remaining methods
 * forward directly to PushAmpLocalStore.
 */
package com.moengage.pushamp.internal.sync;

import com.moengage.core.internal.state.SdkSettings;
import com.moengage.core.internal.state.SdkStateHolder;
import com.moengage.core.logger.Logger;
import com.moengage.core.internal.model.LocalMessages;
import com.moengage.core.internal.utils.StringUtils;
import com.moengage.core.model.AccountMeta;
import com.moengage.pushamp.internal.sync.api.RemoteRepository;
import com.moengage.pushamp.internal.sync.request.SyncRequest;
import com.moengage.pushamp.internal.sync.request.SyncResult;
import com.moengage.pushamp.internal.sync.storage.PushAmpLocalStore;

import org.json.JSONException;

public class PushAmpRepository {

    private final PushAmpLocalStore dataStore;
    private final RemoteRepository remote;

    public PushAmpRepository(
            PushAmpLocalStore dataStore,
            RemoteRepository remoteRepository
    ) {

        this.dataStore = dataStore;
        this.remote = remoteRepository;
    }

    public SyncResult fetchCampaignsFromServer(SyncRequest request) {
        // A disabled SDK yields an unsuccessful SyncResult, while an app disabled in settings
        // returns null; callers must handle both outcomes.
        if (!dataStore.getAccountMeta().isSdkEnabled()) {
            Logger.debug("PushAmp_3.0.02_PushAmpRepository fetchCampaignsFromServer() : SDK disabled");
            return new SyncResult(false);
        }

        // If not enabled return
        if (!SdkStateHolder.INSTANCE.getSdkSettings().isAppEnabled()) {
            Logger.debug("PushAmp_3.0.02_PushAmpRepository fetchCampaignsFromServer() : Account blocked will not make api call.");
            return null;
        }

        SyncResult result = remote.fetchCampaignsFromServer(request);

        // The last sync time is saved only on success, so after a failed call the previous time is
        // still sent as lastUpdated in the next request.
        if (result.isSuccessful) {
            dataStore.saveLastSyncTime(StringUtils.currentMillis());
        }

        return result;
    }

    public LocalMessages getLocalMessages() throws JSONException {
        return dataStore.getMessages();
    }

    public AccountMeta getAccountMeta() {
        return dataStore.getAccountMeta();
    }

    public long getLastSyncTime() {
        return dataStore.getLastSyncTime();
    }

    public long getSyncInterval() {
        return dataStore.getSyncInterval();
    }

    public SdkSettings getSdkSettings() {
        return dataStore.getSdkSettings();
    }

    public boolean isAccountEnabled() {
        return dataStore.isAccountEnabled();
    }

    /**
     * Removes the stored sync time, after which getLastSyncTime reads the store's default of 0.
     */
    public void clearLastSync() {
        dataStore.clearLastSync();
    }
}
