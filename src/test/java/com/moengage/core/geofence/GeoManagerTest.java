/*
 * Robolectric test for GeoManager, the entry point that passes app open and close to a
 * GeofenceHandler. Without a handler, enabled settings and geofence config give no handler and the
 * open and close calls do nothing. With a handler put into the singleton's handler field, the
 * activity lifecycle of MainActivity drives it: the first activity start counts as app open and
 * the last stop as app close. The handler, SDK settings and geofence config all live in
 * singletons, so they are reset after each test.
 */
package com.moengage.core.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.brivato.Js;
import com.brivato.MainActivity;
import com.moengage.core.SdkInstance;
import com.moengage.core.config.GeofenceConfig;
import com.moengage.core.internal.state.SdkSettings;
import com.moengage.core.internal.state.SdkStateHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GeoManagerTest {

    @After
    public void reset() throws Exception {
        // GeoManager and SdkInstance are process-wide singletons, so a handler or config left
        // behind would change later tests.
        setHandler(null);
        SdkStateHolder.INSTANCE.setSdkSettings(new SdkSettings());
        SdkInstance.getInstance().geofenceConfig = new GeofenceConfig();
    }

    private static void setHandler(GeofenceHandler handler) throws Exception {
        Field field = GeoManager.class.getDeclaredField("handler");
        field.setAccessible(true);
        // The handler is written into the shared instance returned by getInstance, the same one
        // the lifecycle callbacks use.
        field.set(GeoManager.getInstance(), handler);
    }

    @Test
    public void withoutTheModuleNothingHappensAndTheAppsActivitiesReachTheHandler() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SdkStateHolder.INSTANCE.setSdkSettings(new SdkSettings(true, true, true, true, 60000L));
        SdkInstance.getInstance().geofenceConfig = new GeofenceConfig(true);
        GeoManager geo = GeoManager.getInstance();
        // Even with the SDK settings and geofence config turned on, no handler is available, so
        // the next two calls must return without effect.
        assertNull(geo.getHandlerIfEnabled(context));
        geo.onAppOpen(context);
        geo.onAppClose(context);

        // With a handler in place, the app's first activity start opens the app and its last stop closes it.
        List<String> calls = new ArrayList<>();
        setHandler(new GeofenceHandler() {
            public void onAppOpen(Context c) { calls.add("open"); }
            public void onAppClose(Context c) { calls.add("close"); }
        });
        // Two activities are started but only one "open" is expected, since only the first start
        // moves the app from closed to open.
        ActivityController<MainActivity> first = Js.start();
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        // Stopping the first activity does not close the app while the second is still started;
        // only stopping the second one records "close".
        first.pause().stop();
        assertEquals(List.of("open"), calls);
        second.pause().stop();
        assertEquals(List.of("open", "close"), calls);
    }
}
