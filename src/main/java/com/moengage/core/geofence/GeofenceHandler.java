package com.moengage.core.geofence;

import android.content.Context;

/**
 * Handler implemented by the geofence module, which GeoManager loads when the module is present.
 */
public interface GeofenceHandler {

    void onAppOpen(Context context);

    void onAppClose(Context context);
}
