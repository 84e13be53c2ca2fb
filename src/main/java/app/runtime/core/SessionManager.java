/*
 * Plain holder for six session collaborators, set once by the constructor that
 * SessionModule.provideSessionManager calls; it runs no logic of its own. The executor is stored
 * as given, and nothing in this class submits work to it or shuts it down. The two callbacks
 * differ in payload, JSON objects versus actions.
 */
package app.runtime.core;

import android.app.Application;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * Keeps the session's collaborators together.
 */
public class SessionManager {

    public final Application application;
    public final BuildConfigWrapper buildConfigWrapper;
    public final Repository repository;
    public final ValueCallback<e.d.a.b.c0<JSONObject>> jsonCallback;
    public final ValueCallback<e.d.a.b.c0<Action>> actionCallback;
    public final ExecutorService executor;

    public SessionManager(Application application, BuildConfigWrapper buildConfigWrapper,
            Repository repository, ValueCallback<e.d.a.b.c0<JSONObject>> jsonCallback,
            ValueCallback<e.d.a.b.c0<Action>> actionCallback, ExecutorService executor) {
        this.application = application;
        this.buildConfigWrapper = buildConfigWrapper;
        this.repository = repository;
        this.jsonCallback = jsonCallback;
        this.actionCallback = actionCallback;
        this.executor = executor;
    }
}
