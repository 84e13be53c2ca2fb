/*
 * Exposes one React Native method, registered under the name RNLiveChat, that opens the chat
 * screen. It converts the JavaScript options map to a HashMap and copies four of its values into
 * string extras of an Intent, keyed by the public constants below. It then starts LmsLiveChatView
 * and resolves the promise with true once the start request has been issued.
 */
package com.brivato.livechat;

import android.content.Intent;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.brivato.GTM.ReadableMapConverter;

import java.util.HashMap;

public class RNLiveChatModule extends ReactContextBaseJavaModule {

    public static final String GROUP_ID = "GROUP_ID";
    public static final String LIVE_CHAT_ID = "LIVE_CHAT_ID";
    public static final String CUST_NAME = "CUST_NAME";
    public static final String CUST_EMAIL = "CUST_EMAIL";

    private ReactApplicationContext reactContext;

    public RNLiveChatModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "RNLiveChat";
    }

    @ReactMethod
    public void launchLiveChat(ReadableMap options, Promise promise) {
        HashMap<String, Object> liveChatInitParams = ReadableMapConverter.convertToMap(options);
        Log.v("RNLiveCHat", options.toString());
        Intent intent = new Intent(reactContext, LmsLiveChatView.class);
        // The activity is started from a non-activity context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK for that kind of launch.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The keys licenseId, groupId, name and email must each be present with a non-null value.
        // A missing key makes get return null, so toString throws before startActivity runs and
        // the promise is never resolved.
        intent.putExtra(LIVE_CHAT_ID, liveChatInitParams.get("licenseId").toString());
        intent.putExtra(GROUP_ID, liveChatInitParams.get("groupId").toString());
        intent.putExtra(CUST_NAME, liveChatInitParams.get("name").toString());
        intent.putExtra(CUST_EMAIL, liveChatInitParams.get("email").toString());
        reactContext.startActivity(intent);
        promise.resolve(true);
    }
}
