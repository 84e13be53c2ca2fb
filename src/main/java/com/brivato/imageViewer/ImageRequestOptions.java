/*
 * Final subclass of Glide's `RequestOptions` that re-declares the chaining methods to return
 * `ImageRequestOptions`, so option chains keep the subclass type. Nearly every override calls the
 * superclass and casts the result, which holds when that result is this object or a clone of it.
 * `D` returns `this` instead. `ImageRequestManager.setRequestOptions` wraps plain options into
 * this type with `apply`.
 */
package com.brivato.imageViewer;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public ImageRequestOptions clone() {
        // The copy can be cast because `Object.clone` keeps the runtime class of the original.
        return (ImageRequestOptions)super.clone();
    }

    @Override
    public ImageRequestOptions useAnimationPool(boolean useAnimationPool) {
        return (ImageRequestOptions)super.useAnimationPool(useAnimationPool);
    }

    @Override
    public ImageRequestOptions c(boolean useAnimationPool) {
        // The one-letter overrides pass their arguments through unchanged and only narrow the
        // return type.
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
    public ImageRequestOptions sizeMultiplier(float sizeMultiplier) {
        // The multiplier value is passed through as given; its range is checked by the superclass,
        // not here.
        return (ImageRequestOptions)super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestOptions)super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public ImageRequestOptions priority(Priority priority) {
        return (ImageRequestOptions)super.priority(priority);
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
    public ImageRequestOptions override(int overrideWidth, int overrideHeight) {
        // Width and height go to the superclass unchanged.
        return (ImageRequestOptions)super.override(overrideWidth, overrideHeight);
    }

    @Override
    public ImageRequestOptions signature(Key signature) {
        return (ImageRequestOptions)super.signature(signature);
    }

    @Override
    public <Y> ImageRequestOptions set(Option<Y> option, Y value) {
        // `Y` binds the option to its value type, so a mismatched value fails at compile time.
        return (ImageRequestOptions)super.set(option, value);
    }

    @Override
    public ImageRequestOptions decode(Class<?> decodeClass) {
        return (ImageRequestOptions)super.decode(decodeClass);
    }

    @Override
    public ImageRequestOptions format(DecodeFormat format) {
        return (ImageRequestOptions)super.format(format);
    }

    @Override
    public ImageRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (ImageRequestOptions)super.downsample(downsampleStrategy);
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
    public ImageRequestOptions transform(Transformation<Bitmap> transformation) {
        // The transformation is passed through; this class adds no transformation of its own.
        return (ImageRequestOptions) super.transform(transformation);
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
        // Unlike the other overrides, the superclass result is discarded and `this` is returned.
        super.D();
        return this;
    }

    @Override
    public ImageRequestOptions E() {
        return (ImageRequestOptions) super.E();
    }

    @Override
    public ImageRequestOptions apply(BaseRequestOptions<?> requestOptions) {
        // Copies the settings from `requestOptions` into this object and returns it cast back to
        // this type.
        return (ImageRequestOptions) super.apply(requestOptions);
    }

}
