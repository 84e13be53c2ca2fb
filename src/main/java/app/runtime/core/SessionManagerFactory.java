/*
 * Dagger factory for SessionManager that holds six providers: the Application, the build config
 * wrapper, the repository, an ExecutorService and two callbacks typed on e.d.a.b.c0, one for
 * JSONObject and one for Action. Each get call resolves every provider and passes the values to
 * the static provideSessionManager. That method delegates to SessionModule and rejects a null
 * result. This class keeps no SessionManager between calls, so each get reaches the module again.
 */
package app.runtime.core;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import org.json.JSONObject;

public final class SessionManagerFactory implements Factory<SessionManager> {
  public final Provider<Application> applicationProvider;

  public final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  public final Provider<Repository> repositoryProvider;

  /**
   * Differs from the Action callback provider below only in its type argument.
   */
  public final Provider<ValueCallback<e.d.a.b.c0<JSONObject>>> jsonCallbackProvider;

  public final Provider<ValueCallback<e.d.a.b.c0<Action>>> actionCallbackProvider;

  public final Provider<ExecutorService> executorProvider;

  public SessionManagerFactory(Provider<Application> applicationProvider,
      Provider<BuildConfigWrapper> buildConfigWrapperProvider, Provider<Repository> repositoryProvider,
      Provider<ValueCallback<e.d.a.b.c0<JSONObject>>> jsonCallbackProvider,
      Provider<ValueCallback<e.d.a.b.c0<Action>>> actionCallbackProvider,
      Provider<ExecutorService> executorProvider) {
    this.applicationProvider = applicationProvider;
    this.buildConfigWrapperProvider = buildConfigWrapperProvider;
    this.repositoryProvider = repositoryProvider;
    this.jsonCallbackProvider = jsonCallbackProvider;
    this.actionCallbackProvider = actionCallbackProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public SessionManager get() {
    // Each provider is queried on every call, left to right; an exception from one stops the
    // remaining providers and the module call.
    return provideSessionManager(applicationProvider.get(), buildConfigWrapperProvider.get(), repositoryProvider.get(), jsonCallbackProvider.get(), actionCallbackProvider.get(), executorProvider.get());
  }

  /**
   * Static form of the constructor with the same parameter order.
   */
  public static SessionManagerFactory create(Provider<Application> applicationProvider,
      Provider<BuildConfigWrapper> buildConfigWrapperProvider, Provider<Repository> repositoryProvider,
      Provider<ValueCallback<e.d.a.b.c0<JSONObject>>> jsonCallbackProvider,
      Provider<ValueCallback<e.d.a.b.c0<Action>>> actionCallbackProvider,
      Provider<ExecutorService> executorProvider) {
    return new SessionManagerFactory(applicationProvider, buildConfigWrapperProvider, repositoryProvider, jsonCallbackProvider, actionCallbackProvider, executorProvider);
  }

  public static SessionManager provideSessionManager(Application application,
      BuildConfigWrapper buildConfigWrapper, Repository repository,
      ValueCallback<e.d.a.b.c0<JSONObject>> jsonCallback, ValueCallback<e.d.a.b.c0<Action>> actionCallback,
      ExecutorService executor) {
    SessionManager provided = SessionModule.provideSessionManager(application, buildConfigWrapper, repository, jsonCallback, actionCallback, executor);
    // A null SessionManager from SessionModule becomes a NullPointerException with this message.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
