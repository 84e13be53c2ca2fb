/*
 * Drives the analytics module through the JavaScript bridge and reads what reaches the Analytics
 * recorder. Each JS call appears as one array holding the kind, the event name or user id, and the
 * converted properties. Numbers arrive as doubles, arrays as lists, and a null properties argument
 * as an empty map.
 */
package com.brimelio.reactnative.core;

import static org.junit.Assert.assertEquals;

import com.brimelio.android.Analytics;
import com.brivato.Js;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RNBrimeLioModuleTest {

    @Test
    public void trackAndIdentifyHandTheConvertedPropertiesToAnalytics() throws Exception {
        Js.start();
        List<Object[]> messages = Analytics.with(RuntimeEnvironment.getApplication()).messages;
        // The recorder belongs to the application, so it is cleared first to let the three calls
        // below sit at indexes 0 to 2.
        messages.clear();

        Js.call("RNBrimeLio.track(\"Added to cart\", {\"sku\": \"A1\", \"qty\": 2, \"tags\": [\"x\"]})",
                "RNBrimeLio.identify(\"u-7\", {\"email\": \"a@b.c\"})",
                "RNBrimeLio.track(\"Opened\", null)");

        assertEquals(3, messages.size());
        assertEquals("track", messages.get(0)[0]);
        assertEquals("Added to cart", messages.get(0)[1]);
        Map<?, ?> properties = (Map<?, ?>) messages.get(0)[2];
        assertEquals("A1", properties.get("sku"));
        // A JavaScript number is handed over as a double, so qty 2 becomes 2.0.
        assertEquals(2.0, properties.get("qty"));
        assertEquals(List.of("x"), properties.get("tags"));
        assertEquals("identify", messages.get(1)[0]);
        assertEquals("u-7", messages.get(1)[1]);
        assertEquals(Map.of("email", "a@b.c"), messages.get(1)[2]);
        // The null properties of the "Opened" call arrive as an empty map, not as null.
        assertEquals(Map.of(), messages.get(2)[2]);
    }
}
