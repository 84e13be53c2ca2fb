// Stand-in for React Native's ReactApplicationContext: the application context the modules share, through
// which they reach JavaScript modules such as the device event emitter.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.ReactInstanceManager;

import java.lang.reflect.Proxy;
import java.util.Arrays;

public class ReactApplicationContext extends ContextWrapper {
    private final ReactInstanceManager instanceManager;

    public ReactApplicationContext(Context base, ReactInstanceManager instanceManager) {
        super(base);
        this.instanceManager = instanceManager;
    }

    /** Every call on the returned JavaScript module reaches the JavaScript side as "method args". */
    @SuppressWarnings("unchecked")
    public <T> T getJSModule(Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> {
                    instanceManager.receive(method.getName() + " " + Arrays.toString(args));
                    return null;
                });
    }
}
