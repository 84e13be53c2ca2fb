package com.moengage.core.internal.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.moengage.core.geofence.GeoManager;
import com.moengage.core.inapp.InAppManager;
import com.moengage.core.task.TaskManager;
import com.moengage.pushamp.internal.sync.api.PushAmpServerSyncTask;

/**
 * Tells the SDK's modules of the app's activities: app open when the first activity starts, each
 * activity start and stop, and app close when the last started activity stops. App open also
 * starts the push-amp sync.
 */
public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Activities started and not yet stopped.
     */
    private int startedActivities = 0;

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities == 0) {
            onAppOpen(activity.getApplicationContext());
        }
        startedActivities++;
        InAppManager.getInstance().onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        InAppManager.getInstance().onActivityStopped(activity);
        startedActivities--;
        if (startedActivities == 0) {
            onAppClose(activity.getApplicationContext());
        }
    }

    private void onAppOpen(Context context) {
        InAppManager.getInstance().onAppOpen(context);
        GeoManager.getInstance().onAppOpen(context);
        TaskManager.getInstance().addTaskToQueue(new PushAmpServerSyncTask(context, true, null));
    }

    private void onAppClose(Context context) {
        InAppManager.getInstance().onAppClose(context);
        GeoManager.getInstance().onAppClose(context);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
