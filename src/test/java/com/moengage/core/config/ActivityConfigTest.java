/*
 * ActivityConfig keeps a set of opted-out activity names built from the given classes, from names
 * added later, and from three push and integration activities it always includes.
 */
package com.moengage.core.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Set;

public class ActivityConfigTest {

    @Test
    public void optOutNamesMergeTheDefaults() {
        ActivityConfig config = new ActivityConfig(true, Set.of(String.class));
        config.addActivityNames(Set.of("com.app.Later"));
        assertEquals(Set.of("java.lang.String", "com.app.Later",
                "com.moengage.pushbase.activities.PushTracker",
                "com.moengage.pushbase.activities.SnoozeTracker",
                "com.moengage.integrationverifier.internal.IntegrationVerificationActivity"),
                config.getOptedOutActivityNames$brivato_android());
        // A null class set still leaves the three defaults.
        assertEquals(3, new ActivityConfig(true, null).getOptedOutActivityNames$brivato_android().size());
    }
}
