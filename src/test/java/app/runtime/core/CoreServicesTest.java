/*
 * Tests, under Robolectric, three pieces of core wiring with stubbed parts. The GDPR clear-all
 * clears storage, ads and cache after the event-log flush, whether the flush succeeds or fails.
 * The activity adapter passes on both handle overloads to its handler in call order. Each
 * factory's provider builds an object that holds exactly the instances its lambdas supply.
 */
package app.runtime.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import e.d.a.b.c0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreServicesTest {

    @Test
    public void gdprClearsAllAfterAnyFlush() {
        List<String> calls = new ArrayList<>();
        // A one-element array lets the lambda read a flag that the test flips between the two
        // calls, because lambdas may capture only effectively final locals.
        boolean[] flushSucceeds = {true};
        EventLog eventLog = (onSuccess, onFailure) -> {
            calls.add("flush");
            // The fake log calls exactly one callback, so the first clear takes the success path
            // and the second the failure path.
            if (flushSucceeds[0]) onSuccess.onSuccess(); else onFailure.onFailure();
        };
        AdManager adManager = new AdManager() {
            public void reset() { calls.add("ads"); }
            public String getConsentStatus() { return "granted"; }
        };
        GdprController gdpr = new GdprController(() -> calls.add("storage"), adManager,
                () -> calls.add("cache"), eventLog);

        gdpr.requestClearAll();
        flushSucceeds[0] = false;
        gdpr.requestClearAll();

        // Both runs record the same four steps in the same order, which shows that a failed flush
        // still clears everything.
        assertEquals(List.of("flush", "storage", "ads", "cache", "flush", "storage", "ads", "cache"), calls);
        // The stubbed ad manager is the only source of "granted", so this shows that the consent
        // status is read from it.
        assertEquals("granted", gdpr.getConsentStatus());
    }

    @Test
    public void activityAdapterHandsOnBothCalls() {
        List<Object> calls = new ArrayList<>();
        // Each overload records a list of a different length, so the assertion shows which
        // overload the adapter called and with which arguments.
        ActivityAdapter adapter = new ActivityAdapter(new EventHandler() {
            public void handle(Activity activity) { calls.add(List.of(activity)); }
            public void handle(Activity activity, ActivityEvent event) { calls.add(List.of(activity, event)); }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ActivityEvent event = new ActivityEvent();

        adapter.handle(activity);
        adapter.handle(activity, event);

        assertEquals(List.of(List.of(activity), List.of(activity, event)), calls);
    }

    @Test
    public void factoriesBuildThroughTheirModules() {
        Application app = RuntimeEnvironment.getApplication();
        // assertSame checks that the built object holds the very instance that was supplied.
        AppService appService = AppServiceFactory.create(() -> app).get();
        assertSame(app, appService.application);
        assertSame(app.getSystemService(Context.WINDOW_SERVICE), WindowManagerFactory.create(() -> app).get());
        BuildInfo buildInfo = new BuildInfo() {};
        BuildConfigWrapper wrapper = BuildConfigWrapperFactory.create(() -> buildInfo).get();
        assertSame(buildInfo, wrapper.buildInfo);

        UrlConfig url = new UrlConfig() {};
        PreferenceService prefs = new PreferenceService() {};
        // Each stub is a separate anonymous instance, so a factory that swapped two arguments
        // between fields would fail the list comparison below.
        ValueCallback<c0<Action>> actions = new ValueCallback<c0<Action>>() {};
        DateTimeService time = new DateTimeService() {};
        SessionService session = new SessionService() {};
        LoggingService logging = new LoggingService() {};
        Config config = ConfigFactory.create(() -> url, () -> prefs, () -> actions, () -> time,
                () -> appService, () -> session, () -> logging, () -> wrapper).get();
        // The lists are compared element by element, so each field is checked against the provider
        // in the same position of the create call.
        assertEquals(Arrays.asList(url, prefs, actions, time, appService, session, logging, wrapper),
                Arrays.asList(config.urlConfig, config.preferenceService, config.actionCallback,
                        config.dateTimeService, config.appService, config.sessionService,
                        config.logger, config.buildConfigWrapper));

        Repository repository = new Repository() {};
        ValueCallback<c0<JSONObject>> json = new ValueCallback<c0<JSONObject>>() {};
        ExecutorService executor = Executors.newSingleThreadExecutor();
        SessionManager manager = SessionManagerFactory.create(() -> app, () -> wrapper,
                () -> repository, () -> json, () -> actions, () -> executor).get();
        assertEquals(Arrays.asList(app, wrapper, repository, json, actions, executor),
                Arrays.asList(manager.application, manager.buildConfigWrapper, manager.repository,
                        manager.jsonCallback, manager.actionCallback, manager.executor));
    }
}
