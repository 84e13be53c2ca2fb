package com.brivato.imageViewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.i_2;
import com.bumptech.glide.j_2;
import com.bumptech.glide.load.h_2;
import com.bumptech.glide.load.m;
import com.bumptech.glide.load.q.d.l;

import java.io.File;

/**
 * Request builder subclass whose overrides narrow return types, so chained calls keep
 * ImageRequestBuilder and its type parameter. Each cast assumes the superclass returns this object
 * or a clone of this class.
 */
public class ImageRequestBuilder<TranscodeType>  extends i_2<TranscodeType> implements Cloneable {


    /**
     * Package-private, so builders are created through ImageRequestManager.a(Class).
     */
    ImageRequestBuilder(Glide glide, j_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // clone keeps the runtime class, so the cast is valid.
        return (ImageRequestBuilder<TranscodeType>)super.clone();
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  a(boolean useAnimationPool) {
        return (ImageRequestBuilder<TranscodeType> )super.a(useAnimationPool);
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  c(boolean useAnimationPool) {
        return (ImageRequestBuilder<TranscodeType> )super.c(useAnimationPool);
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  b(int sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType> )super.b(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  b(boolean useAnimationPool) {
        return (ImageRequestBuilder<TranscodeType> )super.b(useAnimationPool);
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  a(float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType> )super.a(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  a(com.bumptech.glide.load.o.j_2 diskCacheStrategy) {
        return (ImageRequestBuilder<TranscodeType> )super.a(diskCacheStrategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  a(com.bumptech.glide.f_2 priority) {
        return (ImageRequestBuilder<TranscodeType> )super.a(priority);
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  a(Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType> )super.a(drawable);
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  a(int resourceId) {
        return (ImageRequestBuilder<TranscodeType> )super.a(resourceId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  a(int overrideWidth, int overrideHeight) {
        return (ImageRequestBuilder<TranscodeType> )super.a(overrideWidth, overrideHeight);
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  a(com.bumptech.glide.load.g_2 signature) {
        return (ImageRequestBuilder<TranscodeType> )super.a(signature);
    }

    @Override
    public <Y> ImageRequestBuilder<TranscodeType>  a(h_2<Y> option, Y value) {
        return (ImageRequestBuilder<TranscodeType> )super.a(option, value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  a(Class<?> decodeClass) {
        return (ImageRequestBuilder<TranscodeType> )super.a(decodeClass);
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  a(com.bumptech.glide.load.b_2 format) {
        return (ImageRequestBuilder<TranscodeType> )super.a(format);
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  a(l downsampleStrategy) {
        return (ImageRequestBuilder<TranscodeType> )super.a(downsampleStrategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  G() {
        return (ImageRequestBuilder<TranscodeType> ) super.G();
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  F() {
        return (ImageRequestBuilder<TranscodeType> ) super.F();
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  c() {
        return (ImageRequestBuilder<TranscodeType> )super.c();
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  a(m<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType> ) super.a(transformation);
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  b() {
        return (ImageRequestBuilder<TranscodeType> )super.b();
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  E() {
        return (ImageRequestBuilder<TranscodeType> ) super.E();
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  a(com.bumptech.glide.q.a<?> requestOptions) {
        return (ImageRequestBuilder<TranscodeType> ) super.a(requestOptions);
    }

    /**
     * b casts the superclass result, whereas a below returns this.
     */
    @Override
    public ImageRequestBuilder<TranscodeType>  b(com.bumptech.glide.q.e_2<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType> ) super.b(requestListener);
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  a(com.bumptech.glide.q.e_2<TranscodeType> requestListener) {
        // These setters return this directly instead of casting the superclass result.
        super.a(requestListener);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  a(Object model) {
        super.a(model);
        return this;
    }
    /**
     * The String and File overloads are needed because, without them, calls with those argument
     * types would bind to the inherited overloads and return the base builder type.
     */
    @Override
    public ImageRequestBuilder<TranscodeType>  a(String model) {
        super.a(model);
        return this;
    }
    @Override
    public ImageRequestBuilder<TranscodeType>  a(File model) {
        super.a(model);
        return this;
    }

}
