package com.moengage.inapp.internal;

import android.content.Context;

import com.moengage.core.internal.model.PendingPayload;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The in-app module's state in this run: whether the campaigns were synced, and the campaign
 * information waiting for them.
 */
public class InAppController {

    private static InAppController instance;

    private volatile boolean syncComplete;
    private final List<PendingPayload> pendingPayloads = new CopyOnWriteArrayList<>();

    private InAppController() {
    }

    public static InAppController getInstance() {
        if (instance == null) {
            synchronized (InAppController.class) {
                if (instance == null) {
                    instance = new InAppController();
                }
            }
        }
        return instance;
    }

    /**
     * True once the first sync of this run has finished, whether or not it succeeded.
     */
    public boolean isSyncComplete() {
        return syncComplete;
    }

    public void notifySyncCompleted() {
        syncComplete = true;
    }

    public void onCampaignsSynced(Context context) {
    }

    public List<PendingPayload> getPendingPayloads() {
        return pendingPayloads;
    }

    public void processPayload(Context context, PendingPayload payload) {
        pendingPayloads.remove(payload);
    }
}
