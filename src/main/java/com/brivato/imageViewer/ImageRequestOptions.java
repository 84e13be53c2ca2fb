package com.brivato.imageViewer;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.h_2;
import com.bumptech.glide.load.m;
import com.bumptech.glide.load.o.j_2;
import com.bumptech.glide.load.q.d.l;

/**
 * Options subclass whose overrides only narrow the return type, so chained calls stay typed as
 * ImageRequestOptions. Each cast holds only while the superclass returns this object or a clone of
 * it.
 */
public final class ImageRequestOptions extends com.bumptech.glide.q.f_2 implements Cloneable {

    @Override
    public ImageRequestOptions clone() {
        // clone keeps the runtime class, so this cast is valid.
        return (ImageRequestOptions)super.clone();
    }

    @Override
    public ImageRequestOptions a(boolean useAnimationPool) {
        return (ImageRequestOptions)super.a(useAnimationPool);
    }

    @Override
    public ImageRequestOptions c(boolean useAnimationPool) {
        return (ImageRequestOptions)super.c(useAnimationPool);
    }

    @Override
    public ImageRequestOptions b(int sizeMultiplier) {
        return (ImageRequestOptions)super.b(sizeMultiplier);
    }

    @Override
    public ImageRequestOptions b(boolean useAnimationPool) {
        return (ImageRequestOptions)super.b(useAnimationPool);
    }

    @Override
    public ImageRequestOptions a(float sizeMultiplier) {
        return (ImageRequestOptions)super.a(sizeMultiplier);
    }

    @Override
    public ImageRequestOptions a(j_2 diskCacheStrategy) {
        return (ImageRequestOptions)super.a(diskCacheStrategy);
    }

    @Override
    public ImageRequestOptions a(com.bumptech.glide.f_2 priority) {
        return (ImageRequestOptions)super.a(priority);
    }

    @Override
    public ImageRequestOptions a(Drawable drawable) {
        return (ImageRequestOptions)super.a(drawable);
    }

    @Override
    public ImageRequestOptions a(int resourceId) {
        return (ImageRequestOptions)super.a(resourceId);
    }

    @Override
    public ImageRequestOptions a(int overrideWidth, int overrideHeight) {
        return (ImageRequestOptions)super.a(overrideWidth, overrideHeight);
    }

    @Override
    public ImageRequestOptions a(com.bumptech.glide.load.g_2 signature) {
        return (ImageRequestOptions)super.a(signature);
    }

    @Override
    public <Y> ImageRequestOptions a(h_2<Y> option, Y value) {
        return (ImageRequestOptions)super.a(option, value);
    }

    @Override
    public ImageRequestOptions a(Class<?> decodeClass) {
        return (ImageRequestOptions)super.a(decodeClass);
    }

    @Override
    public ImageRequestOptions a(com.bumptech.glide.load.b_2 format) {
        return (ImageRequestOptions)super.a(format);
    }

    @Override
    public ImageRequestOptions a(l downsampleStrategy) {
        return (ImageRequestOptions)super.a(downsampleStrategy);
    }

    @Override
    public ImageRequestOptions G() {
        return (ImageRequestOptions)super.G();
    }

    @Override
    public ImageRequestOptions F() {
        return (ImageRequestOptions)super.F();
    }

    @Override
    public ImageRequestOptions c() {
        return (ImageRequestOptions) super.c();
    }

    @Override
    public ImageRequestOptions a(m<Bitmap> transformation) {
        return (ImageRequestOptions) super.a(transformation);
    }

    @Override
    public ImageRequestOptions b() {
        return (ImageRequestOptions)super.b();
    }

    @Override
    public ImageRequestOptions a() {
        return (ImageRequestOptions)super.a();
    }

    @Override
    public ImageRequestOptions D() {
        // Unlike the other overrides, this one ignores the superclass result and returns this.
        super.D();
        return this;
    }

    @Override
    public ImageRequestOptions E() {
        return (ImageRequestOptions) super.E();
    }

    @Override
    public ImageRequestOptions a(com.bumptech.glide.q.a<?> requestOptions) {
        // ImageRequestManager uses this method to copy options of another class into an
        // ImageRequestOptions.
        return (ImageRequestOptions) super.a(requestOptions);
    }

}
