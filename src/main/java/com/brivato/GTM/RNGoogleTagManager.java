/*
 * Bridges React Native to the Google Tag Manager data layer. `initialize` loads a container,
 * preferring a fresh copy and falling back to the raw resource `gtm_container` when one exists. It
 * stores the holder only on success, and `push` and `pushEvent` write to the data layer only while
 * that holder is set. `pushEvent` converts the JavaScript map with `ReadableMapConverter` and
 * sends it as a named event when it carries a non-empty "event" string, otherwise as plain data.
 * With `refresh` set, `pushEvent` follows with a second push that sets every key it just sent to
 * null. The data layer itself is fetched once and cached.
 */
package com.brivato.GTM;

import android.content.Context;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The annotation and `getName` share `NAME`, so JavaScript finds the module under the same string
 * either way.
 */
@ReactModule(name = RNGoogleTagManager.NAME)
public class RNGoogleTagManager extends ReactContextBaseJavaModule {

    public static final String NAME = "RNGoogleTagManager";

    // Error codes
    private final String E_CONTAINER_ALREADY_OPEN = "E_CONTAINER_ALREADY_OPEN";
    private final String E_OPEN_CONTAINER_FAILED = "E_OPEN_CONTAINER_FAILED";


    /**
     * Filled on first use by `getDataLayer`; other code reads it through that method so the lazy
     * lookup is never skipped.
     */
    private DataLayer mDatalayer;
    /**
     * Null until the callback in `initialize` sees a successful load. While null, `push` rejects
     * and `pushEvent` only logs; once set, later `initialize` calls reject.
     */
    private ContainerHolder mContainerHolder;

    public RNGoogleTagManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }



    @Override
    public String getName() {
        return NAME;
    }

    // Events
    private final String DEFAULT_EVENT_KEY = "event";

    /**
     * Returns the cached data layer, asking `TagManager` only on the first call.
     */
    private DataLayer getDataLayer() {
        if (mDatalayer == null) {
            mDatalayer = TagManager.getInstance(getReactApplicationContext()).getDataLayer();
        }

        return mDatalayer;
    }


    /**
     * `getIdentifier` returns 0 when no `raw/gtm_container` resource exists, and that case is
     * mapped to -1 before being handed to `loadContainerPreferFresh` as the default container.
     */
    private int getDefaultContainerResourceId() {
        Context context = getReactApplicationContext().getApplicationContext();
        int id = context.getResources().getIdentifier("gtm_container", "raw", context.getPackageName());
        if (id == 0) {
            return -1;
        }
        return id;
    }

    /**
     * Checks the original bridge map, not the converted one. `{event: "view"}` passes, while
     * `{event: ""}` or a map without "event" fails and is pushed as plain data instead.
     */
    private boolean isValidMapToPushEvent(ReadableMap map) {
        return (map != null && map.hasKey(DEFAULT_EVENT_KEY) && map.getString(DEFAULT_EVENT_KEY) != null && map.getString(DEFAULT_EVENT_KEY).length() > 0);
    }

    @ReactMethod
    public void initialize(final String containerId, final Promise promise) {
        // Guards only against a container that has already loaded, because the field is assigned
        // inside the asynchronous callback below.
        if (mContainerHolder != null) {
            promise.reject(E_CONTAINER_ALREADY_OPEN, new Throwable("The container is already open."));
            return;
        }
        Log.d("ContainerID", containerId);
        // Passing -1 here means no bundled fallback container is available to the load.
        PendingResult<ContainerHolder> pendingResult = TagManager.getInstance(getReactApplicationContext()).loadContainerPreferFresh(containerId, getDefaultContainerResourceId());

        // The callback decides the promise: a non-null holder with a successful status resolves
        // true and is kept, and anything else rejects with the container id in the message. The
        // result wait is bounded at 2000 ms.
        pendingResult.setResultCallback(containerHolder -> {
            if (containerHolder != null && containerHolder.getStatus().isSuccess()) {
                mContainerHolder = containerHolder;
                promise.resolve(true);
            } else {
                promise.reject(E_OPEN_CONTAINER_FAILED, new Throwable(String.format("Failed to open container. Does container with id %s exist?", containerId)));
            }
        }, 2000, TimeUnit.MILLISECONDS);
    }

    @ReactMethod
    public void push(String key, String value, Promise promise) {
        // A single key/value pair is pushed; the promise resolves true right after the push call
        // returns.
        if (mContainerHolder != null) {
            getDataLayer().push(key, value);
            promise.resolve(true);
        } else {
            promise.reject(E_OPEN_CONTAINER_FAILED, new Throwable("Failed to open container."));
        }
    }

    /**
     * This method has no promise, so a missing container or map is only logged.
     */
    @ReactMethod
    public void pushEvent(ReadableMap map, boolean refresh) {
        if (mContainerHolder != null && map != null) {
            // Converted once so the event push and the plain push both send the same Java map,
            // including the "event" key itself.
            HashMap<String, Object> mapToPush = ReadableMapConverter.convertToMap(map);

            if (isValidMapToPushEvent(map)) {
                // The event name is read back from the converted map, so it is the same string the
                // validity check just accepted.
                getDataLayer().pushEvent(mapToPush.get(DEFAULT_EVENT_KEY).toString(), mapToPush);
            } else {
                getDataLayer().push(mapToPush);
            }

            // When `refresh` is set, every key from this push is cleared straight away, so none of
            // these values stays in the data layer for later pushes.
            if (refresh) {
               clearMap(mapToPush);
            }

        } else {
            Log.e(getName(), "Events Missing orContainer missing or not initialized");
        }
    }

    /**
     * Builds a map with each key of the pushed map set to null. For `{event:"view",
     * screen:"home"}` it sends `pushEvent("view", {event:null, screen:null})`. Any non-null
     * "event" value makes it an event push, even one the validity check rejected.
     */
    private void clearMap(HashMap<String, Object> map) {
        String eventName = null;
        if (map.get(DEFAULT_EVENT_KEY) != null) {
            eventName = map.get(DEFAULT_EVENT_KEY).toString();
        }

        Map<String, Object> update = new HashMap<>();

        for (Map.Entry<String, Object> entry : map.entrySet()) {
            update.put(entry.getKey(), null);
        }

        if (eventName != null) {
            getDataLayer().pushEvent(eventName, update);
        } else {
            getDataLayer().push(update);
        }
    }




}
