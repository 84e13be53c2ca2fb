/*
 * Dagger module whose three static providers each construct a new object on every call: AppService
 * around the Application, BuildConfigWrapper around BuildInfo, and Config from eight dependencies.
 */
package app.runtime.core;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

@Module
public final class CoreModule {

    @Provides
    public static AppService provideAppService(Application application) {
        return new AppService(application);
    }

    @Provides
    public static BuildConfigWrapper provideBuildConfigWrapper(BuildInfo buildInfo) {
        return new BuildConfigWrapper(buildInfo);
    }

    /**
     * AppService and BuildConfigWrapper arguments come from the two providers above.
     */
    @Provides
    public static Config provideConfig(UrlConfig urlConfig, PreferenceService preferenceService,
            ValueCallback<e.d.a.b.c0<Action>> actionCallback, DateTimeService dateTimeService,
            AppService appService, SessionService sessionService, LoggingService logger,
            BuildConfigWrapper buildConfigWrapper) {
        return new Config(urlConfig, preferenceService, actionCallback, dateTimeService, appService,
                sessionService, logger, buildConfigWrapper);
    }
}
