// Stand-in for React Native's module annotation (under its shrunk name): names a native module.
package com.facebook.v0.c0.a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface a {
    String name();
}
