package com.brivato.imageViewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.j_2;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.n.h_2;
import com.bumptech.glide.n.m;

/**
 * Request manager that hands out ImageRequestBuilder instances and stores its options as
 * ImageRequestOptions.
 */
public class ImageRequestManager extends j_2 {


    public ImageRequestManager(Glide glide,
                                         h_2 lifecycle,
                                         m treeNode,
                                         Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public ImageRequestBuilder<Bitmap> b() {
        // These casts hold only if the superclass builds its requests through the a(Class)
        // override below.
        return (ImageRequestBuilder<Bitmap>) super.b();
    }

    @Override
    public ImageRequestBuilder<Drawable> c() {
        return (ImageRequestBuilder<Drawable>) super.c();
    }

    @Override
    public ImageRequestBuilder<GifDrawable> d() {
        return (ImageRequestBuilder<GifDrawable>) super.d();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> a(
            Class<ResourceType> resourceClass) {
        // Every builder this manager creates is an ImageRequestBuilder, which the casts above
        // depend on.
        return new ImageRequestBuilder<>(b, this, resourceClass, c);
    }

    @Override
    public ImageRequestBuilder<Drawable> a(String string) {
        return (ImageRequestBuilder<Drawable>) super.a(string);
    }

    @Override
    public ImageRequestBuilder<Drawable> a(Object model) {
        return (ImageRequestBuilder<Drawable>) super.a(model);
    }

    @Override
    protected void a(com.bumptech.glide.q.f_2 toSet) {
        // Options of any other class are copied into a new ImageRequestOptions, so the stored
        // options always have the subclass type.
        if (toSet instanceof ImageRequestOptions) {
            super.a(toSet);
        } else {
            super.a(new ImageRequestOptions().a(toSet));
        }
    }
}
