/*
 * Implements the SDK core's in-app hooks by passing app, activity, push and logout events on to
 * the shared InAppController and to background work queued on TaskManager. The entry points that
 * queue a show check, a fetch or the test campaign call InAppModuleInitializer.initialize first,
 * so the controller has a context before that work runs; onAppClose, onActivityStopped and
 * onLogout skip it. Database and network work runs in queued tasks and jobs, not on the caller's
 * thread, and payloads that arrive before the sync wait in the controller's pending list.
 */
package com.moengage.inapp.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.inapp.InAppHandler;
import com.moengage.core.internal.model.CampaignPayload;
import com.moengage.core.internal.model.InAppResponse;
import com.moengage.core.internal.model.PayloadData;
import com.moengage.core.internal.model.PendingPayload;
import com.moengage.core.internal.model.SyncResponse;
import com.moengage.core.logger.Logger;
import com.moengage.core.task.ProcessorJob;
import com.moengage.core.task.TaskManager;
import com.moengage.inapp.internal.cache.CampaignSyncer;
import com.moengage.inapp.internal.cache.network.ApiController;
import com.moengage.inapp.internal.cache.network.FetchMetaTask;
import com.moengage.inapp.internal.display.CheckAndShowInAppTask;
import com.moengage.inapp.internal.model.network.CampaignPayloadRequest;
import com.moengage.inapp.internal.model.network.TestCampaignResult;

/**
 * The in-app module as the SDK's core reaches it through InAppManager.
 */
public class InAppHandlerImpl implements InAppHandler {

    /**
     * A push whose data holds this key asks for the test campaign of that id to be shown.
     */
    static final String KEY_TEST_CAMPAIGN_ID = "moe_inapp_test_campaign_id";

    /**
     * Before the campaigns are synced the information waits, and is processed after the sync.
     */
    @Override
    public InAppResponse processPayload(PayloadData campaignInfo) {
        InAppController controller = InAppController.getInstance();
        // Wrapping the data once lets the same PendingPayload take either path, processed now or
        // queued for later.
        PendingPayload payload = new PendingPayload(campaignInfo);
        if (controller.isSyncComplete()) {
            // Runs with the controller's own context, not one from the caller, since this method
            // receives none.
            controller.processPayload(controller.getContext(), payload);
        } else {
            controller.getPendingPayloads().add(payload);
        }
        // Whichever branch ran, the caller gets a fresh, empty InAppResponse.
        return new InAppResponse();
    }

    @Override
    public void showCampaign(Context context, CampaignPayload campaignPayload) {
        // Initializing before queueing means the task finds the controller set up; the task gets
        // the application context, so it holds no reference to the caller's context.
        InAppModuleInitializer.initialize(context);
        TaskManager.getInstance().addTaskToQueue(new CheckAndShowInAppTask(context.getApplicationContext()));
    }

    @Override
    public void onAppOpen(Context context) {
        InAppModuleInitializer.initialize(context);
        // Each app open queues a FetchMetaTask after the controller is set up.
        TaskManager.getInstance().addTaskToQueue(new FetchMetaTask(context.getApplicationContext()));
    }

    @Override
    public void onAppClose(final Context context) {
        // Expired campaigns are deleted in a queued job, off the caller's thread.
        TaskManager.getInstance().enqueueJob(new ProcessorJob() {
            @Override
            public void perform() {
                InAppCleaner.deleteExpiredCampaigns(context);
            }
        });
    }

    /**
     * Shows the test campaign a push asks for.
     */
    @Override
    public void onPushReceived(final Context context, Bundle payload) {
        final String campaignId = payload.getString(KEY_TEST_CAMPAIGN_ID);
        // A push without the key returns here, before any initialization or queued work.
        if (campaignId == null) return;
        InAppModuleInitializer.initialize(context);
        TaskManager.getInstance().enqueueJob(new ProcessorJob() {
            @Override
            public void perform() {
                try {
                    // Everything inside runs in the queued job, so storage reads and the network
                    // call stay off the caller's thread.
                    CampaignSyncer syncer = RepositoryProvider.getInstance().getCampaignSyncer(context);
                    String uniqueId = syncer.repository.getUniqueId();
                    SyncResponse lastSync = syncer.repository.getLastSyncResponse();
                    if (lastSync == null) {
                        // With no sync stored yet, a response with the app id, the unique id and 0
                        // for interval and global delay still lets the request be built.
                        lastSync = new SyncResponse(syncer.repository.getSdkConfig().getAppId(), uniqueId, 0, 0);
                    }
                    TestCampaignResult result = new ApiController().fetchTestCampaignResult(new CampaignPayloadRequest(
                            lastSync, campaignId, uniqueId, MoEHelper.getInstance(context).getAppContext()));
                    // Only a successful result reaches the controller; an unsuccessful one ends
                    // the job without a log.
                    if (result.isSuccess) {
                        InAppController.getInstance().showTestInApp(result.payload);
                    }
                } catch (Exception e) {
                    Logger.error("InApp_5.0.02_InAppHandlerImpl onPushReceived() : ", e);
                }
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        InAppModuleInitializer.initialize(activity);
        // The controller learns of the activity before the check-and-show task is queued behind
        // it.
        InAppController.getInstance().onActivityStarted(activity);
        TaskManager.getInstance().addTaskToQueue(new CheckAndShowInAppTask(activity.getApplicationContext()));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Passed straight to the controller, with no initialization and nothing queued.
        InAppController.getInstance().onActivityStopped(activity);
    }

    /**
     * The user's campaigns go with the user.
     */
    @Override
    public void onLogout(final Context context) {
        // The data is cleared in a queued job rather than on the caller's thread.
        TaskManager.getInstance().enqueueJob(new ProcessorJob() {
            @Override
            public void perform() {
                InAppCleaner.clearData(context);
            }
        });
    }
}
