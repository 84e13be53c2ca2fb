/*
 * Dagger factory for BuildConfigWrapper: get asks the BuildInfo provider on every call and hands
 * the result to the static provide method, which delegates to CoreModule and rejects a null
 * result.
 */
package app.runtime.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds BuildConfigWrapper from BuildInfo through
 * CoreModule.provideBuildConfigWrapper.
 */
public final class BuildConfigWrapperFactory implements Factory<BuildConfigWrapper> {
  public final Provider<BuildInfo> buildInfoProvider;

  public BuildConfigWrapperFactory(Provider<BuildInfo> buildInfoProvider) {
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public BuildConfigWrapper get() {
    // Nothing is cached here, so each get builds a new wrapper, because CoreModule constructs one
    // per call.
    return provideBuildConfigWrapper(buildInfoProvider.get());
  }

  public static BuildConfigWrapper provideBuildConfigWrapper(BuildInfo buildInfo) {
    BuildConfigWrapper provided = CoreModule.provideBuildConfigWrapper(buildInfo);
    // A null from CoreModule throws NullPointerException here.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Static creator equal to calling the constructor; the provider is kept as given.
   */
  public static BuildConfigWrapperFactory create(Provider<BuildInfo> buildInfoProvider) {
    return new BuildConfigWrapperFactory(buildInfoProvider);
  }
}
