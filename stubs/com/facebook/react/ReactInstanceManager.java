// Stand-in for React Native's ReactInstanceManager, playing the JavaScript side too: callJs("Module.method(args)")
// finds the native module by getName(), calls its @ReactMethod with the JSON arguments converted, and prints
// (and keeps in received) what the Promise or Callback gets and the events emitted.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactInstanceManager {
    private final Application application;
    private final List<ReactPackage> packages;
    private final Map<String, NativeModule> modules = new LinkedHashMap<>();
    private ReactApplicationContext currentContext;
    /** Every line the JavaScript side received, in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();

    public ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = packages;
    }

    public synchronized ReactApplicationContext createReactContext() {
        if (currentContext == null) {
            currentContext = new ReactApplicationContext(application, this);
            for (ReactPackage reactPackage : packages) {
                for (NativeModule module : reactPackage.createNativeModules(currentContext)) {
                    // A second module with the same name quietly replaces the first here, where
                    // React Native rejects a duplicate module name unless the module allows
                    // overriding.
                    modules.put(module.getName(), module);
                }
            }
        }
        return currentContext;
    }

    public void receive(String line) {
        received.add(line);
        System.out.println("JS <- " + line);
    }

    /** Runs one call such as {@code RNMoInbox.getUnReadCount()} or {@code RNMoInbox.markAsRead("{}")}. */
    public void callJs(String call) throws Exception {
        int dot = call.indexOf('.');
        int open = call.indexOf('(');
        if (dot < 0 || open < dot || !call.trim().endsWith(")")) {
            throw new IllegalArgumentException("Expected Module.method(args): " + call);
        }
        String moduleName = call.substring(0, dot).trim();
        String methodName = call.substring(dot + 1, open).trim();
        JSONArray args = new JSONArray("[" + call.substring(open + 1, call.trim().length() - 1) + "]");
        createReactContext();
        NativeModule module = modules.get(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("No native module named " + moduleName);
        }
        Method method = findMethod(module, methodName);
        Class<?>[] types = method.getParameterTypes();
        Object[] values = new Object[types.length];
        int next = 0;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == Promise.class) {
                values[i] = new JsPromise(call);
            } else if (types[i] == Callback.class) {
                values[i] = new JsCallback(call);
            } else {
                values[i] = convert(args.isNull(next) ? null : args.get(next), types[i]);
                next++;
            }
        }
        System.out.println("JS -> " + call);
        try {
            // The method runs at once on the caller's thread, and any exception it throws is only
            // recorded as a received line; React Native instead queues such calls on its native
            // modules thread.
            method.invoke(module, values);
        } catch (InvocationTargetException e) {
            receive(call + " threw " + e.getCause());
        }
    }

    private static Method findMethod(NativeModule module, String name) {
        // The first matching method is taken, so an overloaded @ReactMethod gets whichever one
        // getMethods lists first; React Native refuses to register overloaded @ReactMethod names.
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(ReactMethod.class)) {
                return method;
            }
        }
        throw new IllegalArgumentException(module.getName() + " has no @ReactMethod " + name);
    }

    private static Object convert(Object value, Class<?> type) {
        if (type == ReadableMap.class) {
            return value == null ? null : JavaOnlyMap.from((JSONObject) value);
        } else if (type == ReadableArray.class) {
            return value == null ? null : JavaOnlyArray.from((JSONArray) value);
        } else if (type == int.class || type == Integer.class) {
            return ((Number) value).intValue();
        } else if (type == double.class || type == Double.class) {
            return ((Number) value).doubleValue();
        } else if (type == boolean.class || type == Boolean.class) {
            return value;
        } else if (type == String.class) {
            return value == null ? null : value.toString();
        }
        throw new IllegalArgumentException("Unsupported parameter type " + type);
    }

    static String toJs(Object value) {
        if (value instanceof JavaOnlyMap) {
            return new JSONObject(((JavaOnlyMap) value).toHashMap()).toString();
        }
        if (value instanceof Object[]) {
            List<String> parts = new ArrayList<>();
            for (Object item : (Object[]) value) parts.add(toJs(item));
            return parts.toString();
        }
        return String.valueOf(value);
    }

    private class JsPromise implements Promise {
        private final String call;

        JsPromise(String call) {
            this.call = call;
        }

        @Override
        public void resolve(Object value) {
            receive(call + " resolved " + toJs(value));
        }

        @Override
        public void reject(String code, Throwable throwable) {
            receive(call + " rejected " + code + ": " + (throwable == null ? null : throwable.getMessage()));
        }

        @Override
        public void reject(Throwable throwable) {
            receive(call + " rejected " + throwable);
        }
    }

    private class JsCallback implements Callback {
        private final String call;

        JsCallback(String call) {
            this.call = call;
        }

        @Override
        public void invoke(Object... args) {
            // Like the bridge, takes only the types JavaScript can receive.
            for (Object arg : args) {
                if (arg != null && !(arg instanceof String || arg instanceof Number || arg instanceof Boolean
                        || arg instanceof JavaOnlyMap || arg instanceof JavaOnlyArray)) {
                    throw new RuntimeException("Cannot convert argument of type " + arg.getClass());
                }
            }
            // The same callback can be invoked again and each call is recorded, while React Native
            // throws on a second invocation of one callback.
            receive(call + " callback " + toJs(args));
        }
    }
}
