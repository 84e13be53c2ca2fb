/*
 * Dagger factory that gets a WindowManager for the Application through WindowModule. Each get call
 * resolves the Application provider again and rejects a null result.
 */
package app.runtime.core;

import android.app.Application;
import android.view.WindowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WindowManagerFactory implements Factory<WindowManager> {
  public final Provider<Application> applicationProvider;

  public WindowManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WindowManager get() {
    return provideWindowManager(applicationProvider.get());
  }

  public static WindowManager provideWindowManager(Application application) {
    WindowManager provided = WindowModule.provideWindowManager(application);
    // A null WindowManager from the module throws NullPointerException with this message instead
    // of being injected.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Static counterpart of the constructor.
   */
  public static WindowManagerFactory create(Provider<Application> applicationProvider) {
    return new WindowManagerFactory(applicationProvider);
  }
}
