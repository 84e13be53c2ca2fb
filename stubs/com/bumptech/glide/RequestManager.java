// Stand-in for Glide's RequestManager: makes the builders of loads, each starting from the manager's options
// (at first Glide's defaults).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;

public class RequestManager {
    protected final Glide b;
    protected final Context c;
    private RequestOptions requestOptions;

    public RequestManager(Glide glide, com.bumptech.glide.n.h_2 lifecycle, com.bumptech.glide.n.m treeNode,
                          Context context) {
        this.b = glide;
        this.c = context;
        a((com.bumptech.glide.q.f_2) glide.defaultRequestOptions().clone());
    }

    /** A builder loading as the given class. */
    public <ResourceType> RequestBuilder<ResourceType> a(Class<ResourceType> resourceClass) {
        return new RequestBuilder<>(b, this, resourceClass, c);
    }

    public RequestBuilder<Bitmap> b() {
        return a(Bitmap.class);
    }

    public RequestBuilder<Drawable> c() {
        return a(Drawable.class);
    }

    public RequestBuilder<GifDrawable> d() {
        return a(GifDrawable.class);
    }

    public RequestBuilder<Drawable> a(String string) {
        return c().a(string);
    }

    public RequestBuilder<Drawable> a(Object model) {
        return c().a(model);
    }

    public RequestBuilder<Drawable> load(String string) {
        return a(string);
    }

    /** Sets the options the manager's builders start from. */
    protected void a(com.bumptech.glide.q.f_2 toSet) {
        requestOptions = toSet;
    }

    public RequestOptions getDefaultRequestOptions() {
        return requestOptions;
    }
}
