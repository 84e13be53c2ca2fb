/*
 * Dagger module with a single static provider that builds a new SessionManager on each call from
 * six injected dependencies, passed straight through in the order the constructor takes them.
 */
package app.runtime.core;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

@Module
public final class SessionModule {

    @Provides
    public static SessionManager provideSessionManager(Application application,
            BuildConfigWrapper buildConfigWrapper, Repository repository,
            ValueCallback<e.d.a.b.c0<JSONObject>> jsonCallback,
            ValueCallback<e.d.a.b.c0<Action>> actionCallback, ExecutorService executor) {
        return new SessionManager(application, buildConfigWrapper, repository, jsonCallback,
                actionCallback, executor);
    }
}
