// Stand-in for React Native's Promise: how a native method answers a JavaScript promise.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, Throwable throwable);

    void reject(Throwable throwable);
}
