package com.brivato;

import android.app.Application;
import android.content.Context;

import com.brimelio.reactnative.core.BrimeLioReactPackage;
import com.brivato.onesignal.NotificationOpenHandler;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.onesignal.OneSignal;

import java.util.Arrays;
import java.util.List;

/**
 * The app: its React Native packages, and OneSignal set up to open notifications in MainActivity.
 */
public class MainApplication extends Application implements ReactApplication {

    private static MainApplication instance;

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
        instance = this;
        OneSignal.init(this, new NotificationOpenHandler());
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}
