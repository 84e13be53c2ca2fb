/*
 * Glide request manager that builds each request with `ImageRequestBuilder`. Because `as(Class)`
 * creates that builder, `asBitmap`, `asDrawable`, `asGif` and both `load` overloads can cast their
 * superclass results to it. `setRequestOptions` also makes sure any options stored through it are
 * an `ImageRequestOptions` instance.
 */
package com.brivato.imageViewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestManager extends RequestManager {


    public ImageRequestManager(Glide glide,
                                         Lifecycle lifecycle,
                                         RequestManagerTreeNode treeNode,
                                         Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        // These casts hold only if the superclass builds its requests through the as(Class)
        // override below.
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        // The Drawable and Gif variants depend on `as` in the same way as `asBitmap`.
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public ImageRequestBuilder<GifDrawable> asGif() {
        return (ImageRequestBuilder<GifDrawable>) super.asGif();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(
            Class<ResourceType> resourceClass) {
        // Uses the manager's own `glide` and `context` so each builder is bound to this manager.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(String string) {
        // `load` goes through `asDrawable`, so the loaded request is an `ImageRequestBuilder` of
        // `Drawable`.
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(Object model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        // An `ImageRequestOptions` is stored as given. Any other `RequestOptions` is copied into a
        // new `ImageRequestOptions` with `apply`, so the stored options keep the subclass type.
        if (toSet instanceof ImageRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new ImageRequestOptions().apply(toSet));
        }
    }
}
