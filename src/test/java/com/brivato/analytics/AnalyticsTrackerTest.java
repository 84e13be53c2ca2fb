/*
 * Calls the tracker's logEvent and reads the Firebase events that were recorded. Each event is the
 * event name plus a Bundle with a single entry keyed by that name that holds the value, and a null
 * value is stored as an empty string.
 */
package com.brivato.analytics;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    @Test
    public void logEventSendsTheValueUnderTheEventsName() {
        List<Object[]> events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events;
        // The events list is shared across the application, so only entries from this index on
        // belong to this test.
        int from = events.size();
        AnalyticsTracker.getInstance().logEvent(AnalyticsTracker.SAVE_USER_DATA, "boom");
        AnalyticsTracker.getInstance().logEvent(AnalyticsTracker.REMOVE_ACCOUNT_EXPLICITLY_1, null);

        assertEquals(from + 2, events.size());
        assertEquals("saveUserData", events.get(from)[0]);
        assertEquals("boom", ((Bundle) events.get(from)[1]).getString("saveUserData"));
        // A size of 1 shows the value is the bundle's only entry.
        assertEquals(1, ((Bundle) events.get(from)[1]).size());
        assertEquals("removeAccountExplicitly1", events.get(from + 1)[0]);
        // The null value passed for this event is stored as "" rather than left out.
        assertEquals("", ((Bundle) events.get(from + 1)[1]).getString("removeAccountExplicitly1"));
    }
}
