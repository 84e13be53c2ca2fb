/*
 * App-wide Glide configuration that makes every request default to the `PREFER_ARGB_8888` decode
 * format.
 */
package com.brivato.imageViewer;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public final class GlideModule extends AppGlideModule {
    /**
     * Options set on the builder here are the defaults that each request's own options are applied
     * over.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Apply options to the builder here.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
    }
}
