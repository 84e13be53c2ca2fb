/*
 * Runs one push-amp sync on the task queue. It obtains the controller and exits when sync is
 * disabled. Otherwise it builds a SyncRequest from the locally stored messages, the last sync time
 * and the onAppOpen flag, and hands it to syncCampaigns. The optional JobListener is notified
 * afterwards, only when no exception was thrown before that point.
 */
package com.moengage.pushamp.internal.sync.api;

import android.content.Context;

import com.moengage.core.logger.Logger;
import com.moengage.core.internal.model.JobListener;
import com.moengage.core.task.BaseTask;
import com.moengage.core.task.TaskResult;
import com.moengage.pushamp.internal.PushAmpController;
import com.moengage.pushamp.internal.PushAmpManager;
import com.moengage.pushamp.internal.sync.request.SyncRequest;

/*
 * Makes a sync call to the server to fetch data related to push campaigns.
 */

public class PushAmpServerSyncTask extends BaseTask {

    /**
     * Optional; when present, its completion callback is invoked with the listener itself after
     * the sync call returns.
     */
    private JobListener jobListener;
    private boolean onAppOpen;

    public PushAmpServerSyncTask(Context context, boolean onAppOpen, JobListener listener) {
        super(context);
        this.onAppOpen = onAppOpen;
        this.jobListener = listener;
    }

    @Override
    public TaskResult execute() {
        try {
            Logger.debug("PushAmp_3.0.02_PushAmpServerSyncTask execute() : Executing task");
            PushAmpController controller = PushAmpManager.getInstance().getController(context);

            // Disabled sync skips both the request and the listener callback.
            if (!controller.isSyncEnabled()) return taskResult;

            SyncRequest request = new SyncRequest(controller.repository.getLocalMessages(), controller.repository.getLastSyncTime(), onAppOpen);
            controller.syncCampaigns(context, request);

            if(jobListener != null) {
                jobListener.onJobCompleteListener.jobComplete(jobListener);
            }
            Logger.debug("PushAmp_3.0.02_PushAmpServerSyncTask execute() : Task Complete");
        } catch (Exception e) {
            Logger.error("PushAmp_3.0.02_PushAmpServerSyncTask execute() : Exception: ", e);
        }

        return taskResult;
    }

    @Override
    public boolean isUnique() {
        // Marked unique, unlike the two in-app tasks, which both return false.
        return true;
    }

    @Override
    public String getTag() {
        return "PUSH_AMP_SERVER_SYNC_TASK";
    }
}
