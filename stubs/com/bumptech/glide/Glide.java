// Stand-in for Glide: the image loader of the process. It starts on first use, applying to its builder the modules
// that the manifest names (application meta-data whose value is "GlideModule"); the builder's options become the
// defaults of every load.
package com.bumptech.glide;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public class Glide {
    private static Glide glide;

    private final RequestOptions defaultRequestOptions = new RequestOptions();

    private Glide(GlideBuilder builder) {
        defaultRequestOptions.apply(builder.defaultRequestOptions);
    }

    public static synchronized Glide get(Context context) {
        if (glide == null) {
            GlideBuilder builder = new GlideBuilder();
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    for (String key : info.metaData.keySet()) {
                        if ("GlideModule".equals(info.metaData.get(key))) {
                            AppGlideModule module = (AppGlideModule) Class.forName(key)
                                    .getDeclaredConstructor().newInstance();
                            module.applyOptions(context.getApplicationContext(), builder);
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

    RequestOptions defaultRequestOptions() {
        return defaultRequestOptions;
    }
}
