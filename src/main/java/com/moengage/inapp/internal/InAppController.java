package com.moengage.inapp.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.moengage.core.SdkInstance;
import com.moengage.core.internal.model.PendingPayload;
import com.moengage.core.internal.model.SyncResponse;
import com.moengage.core.internal.state.SdkSettings;
import com.moengage.core.internal.state.SdkStateHolder;
import com.moengage.core.internal.storage.StorageProvider;
import com.moengage.core.logger.Logger;
import com.moengage.core.task.TaskManager;
import com.moengage.inapp.internal.display.CheckAndShowInAppTask;
import com.moengage.inapp.internal.display.UpdateCampaignStateTask;
import com.moengage.inapp.internal.model.CampaignPayload;
import com.moengage.inapp.internal.model.enums.InAppState;
import com.moengage.inapp.internal.model.meta.Campaign;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.inapp.api.InAppManager;
import sdk.inapp.api.listeners.InAppMessageListener;

/**
 * The in-app module's state in this run: whether the campaigns were synced, the campaign
 * information waiting for them, the activity in front and the in-app on it. Shows in-apps as a
 * plain view over the activity's content.
 */
public class InAppController {

    private static InAppController instance;

    private Context context;
    private volatile boolean syncComplete;
    private volatile long globalDelay;
    private final List<PendingPayload> pendingPayloads = new CopyOnWriteArrayList<>();
    private volatile WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /**
     * Set from the moment an in-app is going to show until it is dismissed or its activity stops.
     */
    private volatile boolean isShowingInApp;
    /**
     * The in-app on screen; touched on the main thread only.
     */
    private View inAppView;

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

    void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    Context getContext() {
        return context;
    }

    /**
     * In-app and the SDK are enabled, and the user has not opted out of data tracking.
     */
    public boolean isModuleEnabled(Context context) {
        SdkSettings settings = SdkStateHolder.INSTANCE.getSdkSettings();
        return settings.isSdkEnabled() && settings.isInAppEnabled()
                && !StorageProvider.INSTANCE.getRepository(context, SdkInstance.getInstance()).getAccountMeta().isOptedOut;
    }

    /**
     * True once the first sync of this run has finished, whether or not it succeeded.
     */
    public boolean isSyncComplete() {
        return syncComplete;
    }

    /**
     * The stored sync response's least time between two in-apps applies from here on, whether or not
     * this run's sync succeeded.
     */
    public void notifySyncCompleted() {
        onCampaignsSynced(context);
        syncComplete = true;
    }

    /**
     * Takes the least time between two in-apps from the stored sync response.
     */
    public void onCampaignsSynced(Context context) {
        try {
            SyncResponse response = RepositoryProvider.getInstance().getCampaignSyncer(context).repository.getLastSyncResponse();
            globalDelay = response == null ? 0 : response.globalDelay;
        } catch (Exception e) {
            Logger.error("InApp_5.0.02_InAppController onCampaignsSynced() : ", e);
        }
    }

    long getGlobalDelay() {
        return globalDelay;
    }

    public List<PendingPayload> getPendingPayloads() {
        return pendingPayloads;
    }

    /**
     * Campaign information asks for an in-app to be shown: an eligible one is looked for.
     */
    public void processPayload(Context context, PendingPayload payload) {
        pendingPayloads.remove(payload);
        TaskManager.getInstance().addTaskToQueue(new CheckAndShowInAppTask(context.getApplicationContext()));
    }

    /**
     * The id the in-app requests know this user by.
     */
    public String getUniqueId() {
        return RepositoryProvider.getInstance().getCampaignSyncer(context).repository.getUniqueId();
    }

    void onActivityStarted(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /**
     * The in-app leaves with its activity.
     */
    void onActivityStopped(Activity activity) {
        if (currentActivity.get() != activity) return;
        currentActivity = new WeakReference<>(null);
        dismiss();
    }

    /**
     * The class name of the activity in front, null when none is.
     */
    public String getCurrentScreenName() {
        Activity activity = currentActivity.get();
        return activity == null ? null : activity.getClass().getName();
    }

    /**
     * An activity is in front and no in-app is on it.
     */
    public boolean canShowInApp(Context context, List<Campaign> campaigns) {
        return currentActivity.get() != null && !isShowingInApp;
    }

    /**
     * Adds the payload's view to the activity in front on the main thread, then records the campaign
     * shown.
     */
    public void showInApp(Context context, Campaign campaign, CampaignPayload payload) {
        String campaignId = campaign.meta.campaignId;
        Context appContext = context.getApplicationContext();
        if (show(payload, campaignId, appContext)) {
            Logger.verbose("InApp_5.0.02_InAppController showInApp() : Showing campaign " + campaignId);
        }
    }

    /**
     * A test campaign shows like any other, but no state is recorded for it.
     */
    void showTestInApp(CampaignPayload payload) {
        show(payload, null, context);
    }

    private boolean show(final CampaignPayload payload, final String campaignId, final Context appContext) {
        final Activity activity = currentActivity.get();
        if (activity == null) return false;
        isShowingInApp = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity != currentActivity.get() || activity.isFinishing()) {
                    isShowingInApp = false;
                    return;
                }
                TextView view = new TextView(activity);
                view.setText(payload.content);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (campaignId != null) {
                            TaskManager.getInstance().addTaskToQueue(new UpdateCampaignStateTask(appContext, InAppState.CLICKED, campaignId));
                        }
                    }
                });
                ViewGroup content = activity.findViewById(android.R.id.content);
                content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                inAppView = view;
                if (campaignId != null) {
                    TaskManager.getInstance().addTaskToQueue(new UpdateCampaignStateTask(appContext, InAppState.SHOWN, campaignId));
                }
            }
        });
        return true;
    }

    private void dismiss() {
        if (inAppView != null && inAppView.getParent() != null) {
            ((ViewGroup) inAppView.getParent()).removeView(inAppView);
        }
        inAppView = null;
        isShowingInApp = false;
    }

    /**
     * Hands a self-handled campaign to the app's listener, if it set one.
     */
    public void showSelfHandled(CampaignPayload payload) {
        InAppMessageListener listener = InAppManager.getInstance().getListener();
        if (listener != null) {
            listener.onSelfHandledAvailable(payload);
        }
    }
}
