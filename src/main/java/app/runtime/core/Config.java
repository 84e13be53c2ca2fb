/*
 * Bundle of the SDK's eight collaborators in final fields, filled once by
 * CoreModule.provideConfig, which passes its parameters in the order the constructor takes them.
 * The constructor does no null checks and stores each reference as given.
 */
package app.runtime.core;

/**
 * The SDK's configuration and the services it is read with.
 */
public class Config {

    public final UrlConfig urlConfig;
    public final PreferenceService preferenceService;
    /**
     * Same callback type as SessionManager's actionCallback, so one injected instance can serve
     * both.
     */
    public final ValueCallback<e.d.a.b.c0<Action>> actionCallback;
    public final DateTimeService dateTimeService;
    public final AppService appService;
    public final SessionService sessionService;
    public final LoggingService logger;
    public final BuildConfigWrapper buildConfigWrapper;

    public Config(UrlConfig urlConfig, PreferenceService preferenceService,
            ValueCallback<e.d.a.b.c0<Action>> actionCallback, DateTimeService dateTimeService,
            AppService appService, SessionService sessionService, LoggingService logger,
            BuildConfigWrapper buildConfigWrapper) {
        this.urlConfig = urlConfig;
        this.preferenceService = preferenceService;
        this.actionCallback = actionCallback;
        this.dateTimeService = dateTimeService;
        this.appService = appService;
        this.sessionService = sessionService;
        this.logger = logger;
        this.buildConfigWrapper = buildConfigWrapper;
    }
}
