/*
 * Robolectric tests that drive the app's JavaScript bridge with Js.call to reach the Onesignal
 * methods, and check the answer lines it returns against values read straight from the platform
 * and from OneSignal. A second test opens notifications through OneSignal and checks which
 * activity is started and what "branch" extra it carries. Each test calls Js.start first, which
 * builds MainActivity before any call goes through the bridge.
 */
package com.brivato.onesignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;

import com.brivato.Js;
import com.brivato.MainActivity;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OnesignalTest {

    @Test
    public void devicePermissionAndSubscriptionCalls() throws Exception {
        Js.start();
        // The expected serial is read from the same content resolver Robolectric backs, so the
        // test checks that the value is passed through rather than a fixed string.
        String androidId = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        String userId = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();

        // Five calls are sent but only four answers are expected, because setSubscription(false)
        // adds no line to the list.
        List<String> answers = Js.call("Onesignal.getDeviceSerialNumber()", "Onesignal.getOneSignalUserId()",
                "Onesignal.getPermissionState()", "Onesignal.setSubscription(false)", "Onesignal.getPermissionState()");

        // Before unsubscribing, the state reads hasPrompted true with status 2; after
        // setSubscription(false), it reads hasPrompted false with status 1.
        assertEquals(List.of(
                "Onesignal.getDeviceSerialNumber() resolved " + androidId,
                "Onesignal.getOneSignalUserId() resolved " + userId,
                "Onesignal.getPermissionState() callback [{\"hasPrompted\":true,\"status\":2}]",
                "Onesignal.getPermissionState() callback [{\"hasPrompted\":false,\"status\":1}]"), answers);

        // Subscribing again and then turning notifications off in the shadow NotificationManager
        // still leaves the reported state at hasPrompted false, status 1.
        Js.call("Onesignal.setSubscription(true)");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertEquals("[Onesignal.getPermissionState() callback [{\"hasPrompted\":false,\"status\":1}]]",
                Js.call("Onesignal.getPermissionState()").toString());

        // Before the push library is set up, reading the state fails and the callback gets the error.
        java.lang.reflect.Field appContext = OneSignal.class.getDeclaredField("appContext");
        // setAccessible lets the test write the field whatever its declared access, and the null
        // receiver works because the field is static.
        appContext.setAccessible(true);
        appContext.set(null, null);
        // The failure reaches the JavaScript side as a callback whose argument begins with the
        // exception's name, rather than being thrown out of Js.call.
        assertTrue(Js.call("Onesignal.getPermissionState()").get(0)
                .startsWith("Onesignal.getPermissionState() callback [java.lang.NullPointerException"));
    }

    @Test
    public void openingANotificationStartsMainActivityWithTheBranchLink() {
        Js.start();
        // The https link comes back in the "branch" extra with its scheme turned into http, as the
        // assertion below shows.
        OneSignal.handleNotificationOpened("https://www.shop.example/deals?id=4");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://www.shop.example/deals?id=4", intent.getStringExtra("branch"));

        // A link that is not a web link reaches the "branch" extra unchanged.
        OneSignal.handleNotificationOpened("market://details?id=app");
        assertEquals("market://details?id=app", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("branch"));
    }
}
