package com.moengage.core.geofence;

import android.content.Context;

import com.moengage.core.SdkInstance;
import com.moengage.core.logger.Logger;
import com.moengage.core.internal.state.SdkStateHolder;

/**
 * Loads the geofence module's handler, if present, and forwards calls to it.
 */
public final class GeoManager {

    /**
     * Null when the geofence module class is absent.
     */
    private GeofenceHandler handler;
    private static GeoManager instance;

    private GeoManager() {
        loadHandler();
    }

    /**
     * Singleton instance.
     * @return Instance of GeoManager
     */
    public static GeoManager getInstance() {
        if (instance == null) {
            synchronized (GeoManager.class) {
                if (instance == null) {
                    instance = new GeoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the geofence implementation by its fixed class name, if the module is present.
     */
    private void loadHandler() {
        try {
            Class<?> handlerClass = Class.forName("com.moengage.geofence.internal.GeofenceHandlerImpl");
            // Any failure to find, create or cast the class leaves handler null.
            handler = (GeofenceHandler) handlerClass.newInstance();
        } catch (Exception e) {
            Logger.verbose("Core_GeoManager loadHandler() : Geofence module not found.");
        }
    }

    /**
     * When app is launched and if geofence handler and sdk states are enabled we should perform a GeoFenceHandler.onAppOpen.
     * @param context A valid application context.
     */
    public void onAppOpen(Context context) {
        // App open is forwarded only when the sdk, the geofence setting and the geofence config
        // are all enabled.
        GeofenceHandler handler = getHandlerIfEnabled(context);
        if (handler != null) {
            handler.onAppOpen(context);
        }
    }

    /**
     * When app is closed and if geofence handler is not null.
     * @param context A valid application context.
     */
    public void onAppClose(Context context) {
        // Closing needs only the handler, so it still runs after geofencing is turned off.
        if (handler != null) {
            handler.onAppClose(context);
        }
    }

    /**
     * Returns the handler only if the sdk, geofence and the geofence config are enabled.
     * @param context A valid application context.
     * @return Returns reference of Handler if all the sdk states are enabled, otherwise returns null.
     */
    public GeofenceHandler getHandlerIfEnabled(Context context) {
        // A null context returns null before any state is read.
        if (context == null) {
            return null;
        }
        SdkStateHolder stateHolder = SdkStateHolder.INSTANCE;
        // This can still return null when all flags are on, because handler itself may be null.
        if (stateHolder.getSdkSettings().isSdkEnabled() && stateHolder.getSdkSettings().isGeofenceEnabled() && SdkInstance.getInstance().geofenceConfig.isEnabled()) {
            return handler;
        }
        return null;
    }

}
