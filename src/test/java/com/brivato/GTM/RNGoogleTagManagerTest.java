/*
 * Exercises the Tag Manager bridge module through Js.call, comparing the answer lines and the data
 * layer's contents. Before each test the app is started and the data layer of the application's
 * TagManager is taken. initialize opens a container only for a known id and only once. push and
 * pushEvent act only after that, and pushEvent with true adds a second push that sets the keys
 * just pushed, other than event, to null.
 */
package com.brivato.GTM;

import static org.junit.Assert.assertEquals;

import com.brivato.Js;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RNGoogleTagManagerTest {

    /**
     * Read after the calls: get shows a stored key, and pushed lists every map in order.
     */
    private DataLayer dataLayer;

    @Before
    public void start() {
        Js.start();
        dataLayer = TagManager.getInstance(RuntimeEnvironment.getApplication()).getDataLayer();
    }

    @Test
    public void initializeOpensOnlyAFoundContainerAndOnlyOnce() throws Exception {
        // An unknown id rejects with E_OPEN_CONTAINER_FAILED and a message naming the id. The
        // failed attempt leaves no container open, so the next initialize still resolves.
        assertEquals(List.of("RNGoogleTagManager.initialize(\"WRONG-1\") rejected E_OPEN_CONTAINER_FAILED: "
                        + "Failed to open container. Does container with id WRONG-1 exist?"),
                Js.call("RNGoogleTagManager.initialize(\"WRONG-1\")"));
        assertEquals(List.of("RNGoogleTagManager.initialize(\"GTM-AB12CD\") resolved true"),
                Js.call("RNGoogleTagManager.initialize(\"GTM-AB12CD\")"));
        // Once a container is open, a further initialize rejects even with a different id.
        assertEquals(List.of("RNGoogleTagManager.initialize(\"GTM-XY9\") rejected E_CONTAINER_ALREADY_OPEN: The container is already open."),
                Js.call("RNGoogleTagManager.initialize(\"GTM-XY9\")"));
    }

    @Test
    public void pushNeedsAnOpenContainer() throws Exception {
        // Before initialize, push rejects with the same code but with a shorter message that names
        // no id.
        assertEquals(List.of("RNGoogleTagManager.push(\"screen\", \"cart\") rejected E_OPEN_CONTAINER_FAILED: Failed to open container."),
                Js.call("RNGoogleTagManager.push(\"screen\", \"cart\")"));
        Js.call("RNGoogleTagManager.initialize(\"GTM-AB12CD\")");
        assertEquals(List.of("RNGoogleTagManager.push(\"screen\", \"cart\") resolved true"),
                Js.call("RNGoogleTagManager.push(\"screen\", \"cart\")"));
        assertEquals("cart", dataLayer.get("screen"));
    }

    @Test
    public void pushEventPushesTheEventOrTheMapAndRefreshClearsIt() throws Exception {
        // A pushEvent sent before initialize adds nothing to pushed.
        Js.call("RNGoogleTagManager.pushEvent({\"event\": \"early\"}, false)");
        assertEquals(0, dataLayer.pushed.size());

        Js.call("RNGoogleTagManager.initialize(\"GTM-AB12CD\")");
        Js.call("RNGoogleTagManager.pushEvent({\"event\": \"purchase\", \"qty\": 3, \"item\": {\"sku\": \"A1\"}, \"tags\": [\"x\", 2, null]}, true)",
                "RNGoogleTagManager.pushEvent({\"page\": \"home\"}, true)",
                "RNGoogleTagManager.pushEvent({\"page\": \"cart\"}, false)");

        // Expected first push: numbers become doubles, the nested object a map, and the array a
        // list that keeps its null. Arrays.asList is used because List.of refuses null.
        Map<String, Object> purchase = new HashMap<>(Map.of("event", "purchase", "qty", 3.0,
                "item", Map.of("sku", "A1"), "tags", Arrays.asList("x", 2.0, null)));
        // Expected clearing push: qty, item and tags are set to null while event keeps "purchase".
        // A HashMap is used because Map.of refuses null values.
        Map<String, Object> cleared = new HashMap<>();
        cleared.put("qty", null);
        cleared.put("item", null);
        cleared.put("tags", null);
        cleared.put("event", "purchase");
        // The "home" map with true is followed by a push nulling page. The "cart" map with false
        // gets no clearing push, so three calls give five pushes.
        Map<String, Object> homeCleared = new HashMap<>();
        homeCleared.put("page", null);
        assertEquals(List.of(purchase, cleared, Map.of("page", "home"), homeCleared, Map.of("page", "cart")), dataLayer.pushed);
    }
}
