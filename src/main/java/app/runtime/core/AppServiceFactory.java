/*
 * Dagger factory that builds an AppService from the Application. Each get call pulls the
 * Application from its provider and hands it to the static provideAppService, which delegates to
 * CoreModule.
 */
package app.runtime.core;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppServiceFactory implements Factory<AppService> {
  public final Provider<Application> applicationProvider;

  public AppServiceFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppService get() {
    return provideAppService(applicationProvider.get());
  }

  public static AppServiceFactory create(Provider<Application> applicationProvider) {
    return new AppServiceFactory(applicationProvider);
  }

  /**
   * Static entry point that needs no factory instance.
   */
  public static AppService provideAppService(Application application) {
    AppService provided = CoreModule.provideAppService(application);
    // A null AppService from the module throws NullPointerException with this message instead of
    // being injected.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
