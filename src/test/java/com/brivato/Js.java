/*
 * Gives the bridge tests two tools: starting MainActivity, and running JavaScript calls while
 * collecting the answers. call reads the size of the bridge's received list, sends each call in
 * order, then runs the main looper until no new answer has come for a while. It returns only the
 * lines added after that starting size.
 */
package com.brivato;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Starts the app and plays JavaScript: runs calls and gathers what the JavaScript side received. */
public final class Js {

    private Js() {
    }

    public static ActivityController<MainActivity> start() {
        // setup takes the activity through create, start and resume. The controller is returned so
        // a caller can deliver a new intent later.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    public static ReactInstanceManager bridge() {
        // The application must implement ReactApplication, or this cast throws ClassCastException.
        return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    /** Runs the calls in order, then waits until the answers stop coming (at most five seconds). */
    public static List<String> call(String... calls) throws Exception {
        ReactInstanceManager bridge = bridge();
        // Answers from earlier calls already sit in received, so only lines past this index belong
        // to these calls.
        int from = bridge.received.size();
        for (String call : calls) {
            bridge.callJs(call);
        }
        long end = System.currentTimeMillis() + 5000;
        int seen = -1;
        long quietSince = System.currentTimeMillis();
        // The loop stops after 300 ms with no new answer, or after 5 s in all. If answers arrive
        // at about 40 ms and 60 ms, it ends at about 360 ms.
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 300) {
            // Runs the tasks queued on the main looper so answers posted to the main thread get
            // delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (bridge.received.size() != seen) {
                seen = bridge.received.size();
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
        // Returns a copy, so later growth of received does not change the returned list.
        return new ArrayList<>(bridge.received.subList(from, bridge.received.size()));
    }
}
