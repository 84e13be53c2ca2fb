// Stand-in for Glide's RequestManager: makes the builders of loads, each starting from the manager's options
// (at first Glide's defaults).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class RequestManager {
    protected final Glide glide;
    protected final Context context;
    private RequestOptions requestOptions;

    public RequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
                          Context context) {
        this.glide = glide;
        this.context = context;
        setRequestOptions(glide.defaultRequestOptions().clone());
    }

    /** A builder loading as the given class. */
    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new RequestBuilder<>(glide, this, resourceClass, context);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return as(Bitmap.class);
    }

    public RequestBuilder<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    public RequestBuilder<GifDrawable> asGif() {
        return as(GifDrawable.class);
    }

    public RequestBuilder<Drawable> load(String string) {
        return asDrawable().load(string);
    }

    public RequestBuilder<Drawable> load(Object model) {
        return asDrawable().load(model);
    }

    /** Sets the options the manager's builders start from. */
    protected void setRequestOptions(RequestOptions toSet) {
        requestOptions = toSet;
    }

    public RequestOptions getDefaultRequestOptions() {
        return requestOptions;
    }
}
