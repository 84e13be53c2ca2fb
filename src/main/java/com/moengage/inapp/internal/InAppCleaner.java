package com.moengage.inapp.internal;

import android.content.Context;

/**
 * Removes stored in-app data that is no longer wanted.
 */
public class InAppCleaner {

    /**
     * Deletes the campaigns whose deletion time has passed.
     */
    public static void deleteExpiredCampaigns(Context context) {
        RepositoryProvider.getInstance().getCampaignSyncer(context).deleteExpiredCampaigns();
    }

    /**
     * Deletes the stored campaigns and the sync time, so the next app open syncs for the new user.
     */
    public static void clearData(Context context) {
        RepositoryProvider.getInstance().getCampaignSyncer(context).clearData();
    }
}
