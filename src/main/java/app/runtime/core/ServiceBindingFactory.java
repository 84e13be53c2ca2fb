package app.runtime.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds BuildConfigWrapper from BuildInfo through
 * CoreModule.provideBuildConfigWrapper.
 */
public final class ServiceBindingFactory implements Factory<BuildConfigWrapper> {
  public final Provider<BuildInfo> wrapperProvider;

  public ServiceBindingFactory(Provider<BuildInfo> wrapperProvider) {
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public BuildConfigWrapper get() {
    return provideServiceInstance(wrapperProvider.get());
  }

  public static BuildConfigWrapper provideServiceInstance(BuildInfo wrapper) {
    BuildConfigWrapper provided = CoreModule.provideBuildConfigWrapper(wrapper);
    // A null from CoreModule throws NullPointerException here.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static ServiceBindingFactory create(Provider<BuildInfo> wrapperProvider) {
    return new ServiceBindingFactory(wrapperProvider);
  }
}
