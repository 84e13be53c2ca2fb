/*
 * Dagger module that provides the system WindowManager, looked up through the Application's system
 * services and cast to its type.
 */
package app.runtime.core;

import android.app.Application;
import android.content.Context;
import android.view.WindowManager;

import dagger.Module;
import dagger.Provides;

@Module
public final class WindowModule {

    @Provides
    public static WindowManager provideWindowManager(Application application) {
        return (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
    }
}
