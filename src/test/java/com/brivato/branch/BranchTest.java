/*
 * Checks two routes into Branch. The JavaScript initialize call copies the Google Analytics client
 * id into Branch's request metadata. MainActivity passes its "branch" intent extra on as the
 * session link, both on launch and on a new intent.
 */
package com.brivato.branch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.brivato.Js;
import com.brivato.MainActivity;
import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import io.branch.referral.Branch;

@RunWith(RobolectricTestRunner.class)
public class BranchTest {

    @Test
    public void initializeGivesBranchTheAnalyticsClientId() throws Exception {
        Js.start();
        // The client id is read from a tracker whose tracking id differs from the one given to
        // initialize. The equality below therefore shows the id does not depend on the tracking
        // id.
        String clientId = GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).newTracker("UA-2").get("&cid");
        assertNotNull(clientId);

        assertEquals(List.of("RNBranchIo.initialize(\"UA-1\") resolved true"), Js.call("RNBranchIo.initialize(\"UA-1\")"));
        // The client id is stored under the "$google_analytics_client_id" metadata key.
        assertEquals(clientId, Branch.getInstance().requestMetadata.get("$google_analytics_client_id"));
    }

    @Test
    public void mainActivityStartsTheBranchSessionWithTheNotificationLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("branch", "http://www.shop.example/deals?id=4").putExtra("branch_force_new_session", true);
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class, intent).setup();
        assertEquals("http://www.shop.example/deals?id=4", Branch.getInstance().sessionLink);

        // A copy of the intent with another link, whose scheme is not http. The session link
        // follows it, so a new intent to the running activity starts a session again.
        activity.newIntent(new Intent(intent).putExtra("branch", "market://details?id=app"));
        assertEquals("market://details?id=app", Branch.getInstance().sessionLink);
    }
}
