// Stand-in for Glide's app module: set up Glide's builder when Glide starts.
package com.bumptech.glide.module;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public abstract class AppGlideModule {
    public abstract void applyOptions(Context context, GlideBuilder builder);
}
