package app.runtime.core;

import android.app.Application;

/**
 * The SDK's hold on the application.
 */
public class AppService {

    public final Application application;

    public AppService(Application application) {
        this.application = application;
    }
}
