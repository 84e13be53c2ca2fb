// Stand-in for Glide: the image loader of the process. It starts on first use, applying to its builder the modules
// that the manifest names (application meta-data whose value is "GlideModule"); the builder's options become the
// defaults of every load.
package com.bumptech.glide;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Glide {
    private static Glide glide;

    private final com.bumptech.glide.q.f_2 defaultRequestOptions = new com.bumptech.glide.q.f_2();

    private Glide(c_2 builder) {
        defaultRequestOptions.apply(builder.defaultRequestOptions);
    }

    public static synchronized Glide get(Context context) {
        if (glide == null) {
            c_2 builder = new c_2();
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    for (String key : info.metaData.keySet()) {
                        if ("GlideModule".equals(info.metaData.get(key))) {
                            com.bumptech.glide.o.a module = (com.bumptech.glide.o.a) Class.forName(key)
                                    .getDeclaredConstructor().newInstance();
                            module.a(context.getApplicationContext(), builder);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to apply the GlideModules of the manifest", e);
            }
            glide = new Glide(builder);
        }
        return glide;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(get(context), null, null, context);
    }

    com.bumptech.glide.q.f_2 defaultRequestOptions() {
        return defaultRequestOptions;
    }
}
