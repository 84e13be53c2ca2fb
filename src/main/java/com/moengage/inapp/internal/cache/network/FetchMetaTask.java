/*
 * Runs a campaign meta sync as a background task. It first asks InAppHelper whether a sync is due,
 * then syncs through the shared CampaignSyncer. On success it rebuilds the cached campaigns and
 * replays the controller's pending payloads. The controller is told the sync finished whether the
 * sync call succeeded or failed.
 */
package com.moengage.inapp.internal.cache.network;

import android.content.Context;

import com.moengage.core.logger.Logger;
import com.moengage.core.internal.model.PendingPayload;
import com.moengage.core.task.BaseTask;
import com.moengage.core.task.TaskResult;
import com.moengage.core.internal.utils.StringUtils;
import com.moengage.inapp.internal.InAppController;
import com.moengage.inapp.internal.InAppHelper;
import com.moengage.inapp.internal.RepositoryProvider;
import com.moengage.inapp.internal.cache.CampaignSyncer;

/**
 * Task to fetch inApp meta from server and, on success, reset the cached campaign data, update
 * the campaigns and process the pending payloads. The task is marked unique.
 */

public class FetchMetaTask extends BaseTask {

    public FetchMetaTask(Context context) {
        super(context);
    }

    @Override
    public TaskResult execute() {
        try {
            Logger.verbose("InApp_5.0.02_FetchMetaTask execute() : Fetching InApp Meta");

            InAppHelper inAppHelper = new InAppHelper();
            CampaignSyncer syncer = RepositoryProvider.getInstance().getCampaignSyncer(context);
            InAppController controller = InAppController.getInstance();

            // The decision uses the stored last and next sync times, the current time and the
            // controller's sync-complete flag.
            if (!inAppHelper.isSyncRequired(syncer.repository.getLastSyncTime(), StringUtils.currentMillis(), syncer.repository.getNextSyncTime(), controller.isSyncComplete())) {
                Logger.verbose("InApp_5.0.02_FetchMetaTask execute() : Serve sync not required. Next Sync will happen at: " + StringUtils.getFormattedTime(syncer.repository.getLastSyncTime()));
                // Returns the task result untouched, so its success flag is not set and
                // notifySyncCompleted is not called on this path.
                return taskResult;
            }

            boolean isSuccess = syncer.syncCampaigns();
            if (isSuccess) {
                // Order matters: stored campaigns and states are wiped before updateCampaigns and
                // onCampaignsSynced run, and pending payloads are processed only after that.
                syncer.repository.resetCache();
                syncer.updateCampaigns();
                controller.onCampaignsSynced(context);
                for (PendingPayload payload : controller.getPendingPayloads()) {
                    controller.processPayload(context, payload);
                }
            }
            // Reached on both success and failure of syncCampaigns, but skipped if anything above
            // throws.
            controller.notifySyncCompleted();
            taskResult.setSuccess(isSuccess);
            Logger.verbose("InApp_5.0.02_FetchMetaTask execute() : Task Complete");
        } catch (Exception e) {
            Logger.error("InApp_5.0.02_FetchMetaTask execute() : Exception ", e);
        }
        return taskResult;
    }

    @Override
    public boolean isUnique() {
        // Marked unique, paired with the tag below.
        return true;
    }

    @Override
    public String getTag() {
        return "FETCH_IN_APP_META_TASK";
    }
}
