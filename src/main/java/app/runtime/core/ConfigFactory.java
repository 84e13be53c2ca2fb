/*
 * Dagger factory for Config that holds eight providers, one for each argument of
 * CoreModule.provideConfig. Each get call asks every provider for a value and forwards all eight
 * to the static provideConfig, which delegates to the module and refuses a null result. The
 * constructor and create build the factory in the same way. This class keeps no Config between
 * calls, so each get reaches the module again.
 */
package app.runtime.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigFactory implements Factory<Config> {
  public final Provider<UrlConfig> urlConfigProvider;

  public final Provider<PreferenceService> preferenceServiceProvider;

  /**
   * Supplies a callback typed on e.d.a.b.c0 of Action; its value goes unchanged to the module as
   * the third argument.
   */
  public final Provider<ValueCallback<e.d.a.b.c0<Action>>> actionCallbackProvider;

  public final Provider<DateTimeService> dateTimeServiceProvider;

  public final Provider<AppService> appServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<LoggingService> loggerProvider;

  public final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  public ConfigFactory(
      Provider<UrlConfig> urlConfigProvider,
      Provider<PreferenceService> preferenceServiceProvider,
      Provider<ValueCallback<e.d.a.b.c0<Action>>> actionCallbackProvider,
      Provider<DateTimeService> dateTimeServiceProvider,
      Provider<AppService> appServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<LoggingService> loggerProvider,
      Provider<BuildConfigWrapper> buildConfigWrapperProvider) {
    this.urlConfigProvider = urlConfigProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
    this.actionCallbackProvider = actionCallbackProvider;
    this.dateTimeServiceProvider = dateTimeServiceProvider;
    this.appServiceProvider = appServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.loggerProvider = loggerProvider;
    this.buildConfigWrapperProvider = buildConfigWrapperProvider;
  }

  @Override
  public Config get() {
    // Providers are queried afresh on every call, left to right in argument order; if one throws,
    // the later providers and the module are never reached.
    return provideConfig(urlConfigProvider.get(), preferenceServiceProvider.get(), actionCallbackProvider.get(), dateTimeServiceProvider.get(), appServiceProvider.get(), sessionServiceProvider.get(), loggerProvider.get(), buildConfigWrapperProvider.get());
  }

  /**
   * Static counterpart of the constructor that takes the same parameters in the same order.
   */
  public static ConfigFactory create(
      Provider<UrlConfig> urlConfigProvider,
      Provider<PreferenceService> preferenceServiceProvider,
      Provider<ValueCallback<e.d.a.b.c0<Action>>> actionCallbackProvider,
      Provider<DateTimeService> dateTimeServiceProvider,
      Provider<AppService> appServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<LoggingService> loggerProvider,
      Provider<BuildConfigWrapper> buildConfigWrapperProvider) {
    return new ConfigFactory(urlConfigProvider, preferenceServiceProvider, actionCallbackProvider, dateTimeServiceProvider, appServiceProvider, sessionServiceProvider, loggerProvider, buildConfigWrapperProvider);
  }

  public static Config provideConfig(UrlConfig urlConfig, PreferenceService preferenceService,
      ValueCallback<e.d.a.b.c0<Action>> actionCallback, DateTimeService dateTimeService, AppService appService,
      SessionService sessionService, LoggingService logger, BuildConfigWrapper buildConfigWrapper) {
    Config provided = CoreModule.provideConfig(urlConfig, preferenceService, actionCallback, dateTimeService, appService, sessionService, logger, buildConfigWrapper);
    // A null Config from CoreModule throws NullPointerException here rather than reaching the
    // places that inject it.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
