/*
 * Exposes OneSignal device and push-permission queries to JavaScript as a React Native module
 * named Onesignal. Two promise methods resolve values taken from DeviceUtils, and a callback
 * method reports the permission state as a map. setSubscription forwards a flag to OneSignal and
 * returns nothing. Failures reach JavaScript as a promise rejection or as error text passed to the
 * callback; in setSubscription they are only printed.
 */
package com.brivato.onesignal;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.onesignal.OSPermissionSubscriptionState;
import com.onesignal.OneSignal;

public class Onesignal extends ReactContextBaseJavaModule {
    public Onesignal(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void getDeviceSerialNumber(Promise result) {
        try {
            result.resolve(DeviceUtils.getDeviceIdentifier());
        } catch (Exception e) {
            result.reject(e);
        }
    }

    @ReactMethod
    public void getOneSignalUserId(Promise result) {
        try {
            result.resolve(DeviceUtils.getSubscriptionStatus());
        } catch (Exception e) {
            result.reject(e);
        }
    }

    @ReactMethod
    public void getPermissionState(Callback response) {
        try {
            OSPermissionSubscriptionState status = OneSignal.getPermissionSubscriptionState();
            boolean permissionEnabled = status.getPermissionStatus().getEnabled();
            boolean subscriptionEnabled = status.getSubscriptionStatus().getSubscribed();
            // hasPrompted is true only when notification permission is enabled and the device is
            // subscribed, and status encodes the same fact as 2 for true and 1 otherwise. For
            // example, permission granted but unsubscribed gives hasPrompted false and status 1.
            boolean hasPrompted = permissionEnabled && subscriptionEnabled;
            WritableMap map = Arguments.createMap();
            map.putBoolean("hasPrompted", hasPrompted);
            map.putInt("status", hasPrompted ? 2 : 1);
            response.invoke(map);
        } catch (Exception e) {
            // On failure the callback receives the error's text instead of a map, so JavaScript
            // must handle both shapes.
            response.invoke(e.toString());
        }
    }

    @ReactMethod
    public void setSubscription(boolean status) {
        try {
            OneSignal.setSubscription(status);
        } catch (Exception e) {
            // Errors are only printed here, and JavaScript receives no result whether the call
            // succeeds or fails.
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "Onesignal";
    }
}
