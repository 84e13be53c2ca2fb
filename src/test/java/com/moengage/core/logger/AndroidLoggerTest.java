/*
 * Robolectric test that Logger writes to the Android log under one fixed tag, filtered by the
 * LogConfig set through IntegrationHelper. With level 3 and logging on, info is printed, debug is
 * dropped as above the level, and a blank warning is dropped. With logging off, an error is
 * dropped. Once the app is marked debuggable and MoEngage.initialise runs, a long debug message is
 * printed in 4000-character pieces.
 */
package com.moengage.core.logger;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.moengage.core.MoEngage;
import com.moengage.core.SdkInstance;
import com.moengage.core.config.LogConfig;
import com.moengage.core.integration.IntegrationHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AndroidLoggerTest {

    @After
    public void resetLogConfig() {
        // The log config is shared by the whole SDK, so it is put back to the default after the
        // test.
        IntegrationHelper.setLogConfig(new LogConfig());
    }

    @Test
    public void logsReachAndroidLogByLevelOnceTheAppSetsUpTheSdk() {
        ShadowLog.clear();
        IntegrationHelper.setLogConfig(new LogConfig(3, true));
        Logger.info("shown");
        Logger.debug("above the level");
        Logger.warn("  ");

        IntegrationHelper.setLogConfig(new LogConfig(4, false));
        Logger.error("logging off");
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        MoEngage.initialise(app, SdkInstance.getInstance().sdkConfig);
        // The message has 4000 + 4000 + 1500 = 9500 characters and is expected as three log
        // entries of 4000, 4000 and 1500 characters.
        Logger.debug("a".repeat(4000) + "b".repeat(4000) + "c".repeat(1500));

        List<String> printed = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MoEngage_v11005")) {
            // Each entry is reduced to its priority, first character and length, so the three
            // pieces are told apart by their letters a, b and c.
            printed.add(item.type + " " + item.msg.charAt(0) + item.msg.length());
        }
        assertEquals(List.of(Log.INFO + " s5", Log.DEBUG + " a4000", Log.DEBUG + " b4000", Log.DEBUG + " c1500"), printed);
    }
}
