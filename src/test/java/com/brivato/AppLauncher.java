package com.brivato;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: MainActivity opens, then the JavaScript calls given in the system property js
 * (separated by ';') run and what they answer is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void startsMainActivityAndRunsCalls() throws Exception {
        MainActivity activity = Js.start().get();
        assertTrue(activity.isResumed());

        String js = System.getProperty("js", "").trim();
        if (!js.isEmpty()) {
            Js.call(js.split(";\\s*(?=[A-Za-z_]+\\.[A-Za-z_]+\\()"));
        }
    }
}
