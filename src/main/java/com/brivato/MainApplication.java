/*
 * Application entry that wires React Native to its two packages and sets up push and messaging
 * when the process starts. onCreate stores the instance, starts OneSignal with the handler for
 * opened notifications, then starts the messaging SDK with the app id and backend base address
 * read from string resources. The static accessors depend on onCreate having run.
 */
package com.brivato;

import android.app.Application;
import android.content.Context;

import com.brimelio.reactnative.core.BrimeLioReactPackage;
import com.brivato.onesignal.NotificationOpenHandler;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.landmarkgroup.homeboxstores.R;
import com.moengage.core.MoEngage;
import com.moengage.core.config.SdkConfig;
import com.onesignal.OneSignal;

import java.util.Arrays;
import java.util.List;

/**
 * The app: its React Native packages, OneSignal set up to open notifications in MainActivity, and the
 * messaging SDK set up with the app id and backend address of its string resources.
 */
public class MainApplication extends Application implements ReactApplication {

    /**
     * Null until onCreate runs; getAppContext would throw NullPointerException if called earlier.
     */
    private static MainApplication instance;

    /**
     * getPackages builds a new list on each call; BrimeLioReactPackage comes first, then
     * BrivatoPackage.
     */
    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.asList(
                    new BrimeLioReactPackage(),
                    new BrivatoPackage()
            );
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before either SDK starts, so any code they run that calls getInstance already
        // sees it.
        instance = this;
        OneSignal.init(this, new NotificationOpenHandler());
        // Through MoEngage.initialise this config lands in SdkInstance, where getQueryParams reads
        // its app id for every backend request.
        MoEngage.initialise(this, new SdkConfig(getString(R.string.moengage_app_id), getString(R.string.moengage_base_url)));
    }

    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * Returns the application context, not the Application itself.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}
