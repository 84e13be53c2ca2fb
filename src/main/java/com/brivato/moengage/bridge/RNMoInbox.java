/*
 * Bridges MoEngage inbox and app-status calls to JavaScript as a React Native module named
 * RNMoInbox. Reading the inbox, counting unread messages, marking messages read and toggling
 * tracking are delegated to MoEngageInbox, while install-or-update status goes to MoEHelper.
 * Results return through promises or a callback. The constructor stores the React context in a
 * static field, which the static sendEvent uses to emit device events to JavaScript from code that
 * holds no module instance.
 */
package com.brivato.moengage.bridge;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.brivato.MainApplication;
import com.brivato.inbox.MoEngageInbox;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.model.AppStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class RNMoInbox extends ReactContextBaseJavaModule {

    private static String NAME = "RNMoInbox";

    /**
     * This field is static, so each new module instance overwrites it and sendEvent always uses
     * the context of the most recently constructed module.
     */
    public static ReactApplicationContext reactContext;

    public RNMoInbox(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void getNotificationList(String filter, Promise promise) {
        try {
            promise.resolve(MoEngageInbox.getInboxMessages().toString());
        } catch (Exception e) {
            // The promise is rejected with the exception's cause rather than the exception itself.
            promise.reject(e.getCause());
        }
    }

    @ReactMethod
    public void getUnReadCount(Callback callback) {
        // The unread count is passed to the callback as its single argument.
        callback.invoke(MoEngageInbox.getUnreadCount());
    }

    @ReactMethod
    public void markAsRead(String msg, Promise promise) {
        // msg must be a JSON object string. Invalid JSON, or an object without "_id", rejects the
        // promise.
        JSONObject obj = null;
        try {
            obj = new JSONObject(msg);
        } catch (JSONException e) {
            e.printStackTrace();
            // After a parse failure obj stays null, so the block below is skipped and the promise
            // is not settled a second time.
            promise.reject(e);
        }
        if (obj != null) {
            // The parsed message is passed to markMessageRead before the id is returned.
            MoEngageInbox.markMessageRead(obj);
            if (obj.has("_id")) {
                try {
                    promise.resolve(obj.getString("_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    promise.reject(e);
                }
            } else {
                promise.reject(new JSONException("No value for _id"));
            }
        }
    }

    @ReactMethod
    public void setUserInstallOrUpdate(boolean value, Promise promise) {
        try {
            System.out.println("INSTALL STATUS " + value);
            // A true flag records the app as updated and false records it as freshly installed.
            // The flag is then resolved back to JavaScript unchanged.
            MoEHelper.getInstance(MainApplication.getAppContext())
                    .setAppStatus(value ? AppStatus.UPDATE : AppStatus.INSTALL);
            promise.resolve(value);
        } catch (Exception e) {
            System.out.println("INSTALL ERROR " + e.toString());
            promise.reject(e.getCause());
        }
    }

    @ReactMethod
    public void updateNotificationStatus(boolean value, Promise promise) {
        // Nothing here catches exceptions, so a failure from setTrackingEnabled propagates to the
        // bridge and the promise is never settled.
        MoEngageInbox.setTrackingEnabled(value);
        promise.resolve(value);
    }

    public static void sendEvent(String event, WritableMap params) {
        // Events are dropped while no React context has been created yet
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, params);
        }
    }
}
