/*
 * Glide request builder whose chaining methods are re-declared to return `ImageRequestBuilder`, so
 * a chain keeps the subclass type from the first call to the last. Instances are created only by
 * `ImageRequestManager.as`. Most overrides call the superclass and cast its result; the cast holds
 * when the superclass returns this object or a clone of it, since cloning keeps the runtime class.
 * `addListener` and the `load` overloads return `this` instead of the superclass result.
 */
package com.brivato.imageViewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public class ImageRequestBuilder<TranscodeType>  extends RequestBuilder<TranscodeType> implements Cloneable {


    /**
     * Package-private, so builders are created through ImageRequestManager.as(Class).
     */
    ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        // `transcodeClass` fixes the resource type the finished request delivers, such as `Bitmap`
        // or `Drawable`.
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // `Object.clone` keeps the runtime class, which is why the copy can be cast back to
        // `ImageRequestBuilder`.
        return (ImageRequestBuilder<TranscodeType>)super.clone();
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  useAnimationPool(boolean useAnimationPool) {
        return (ImageRequestBuilder<TranscodeType> )super.useAnimationPool(useAnimationPool);
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  c(boolean useAnimationPool) {
        // The one-letter overrides follow the same pattern: they delegate with unchanged arguments
        // and narrow only the return type.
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
    public ImageRequestBuilder<TranscodeType>  sizeMultiplier(float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType> )super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // Options such as disk caching, priority, size and format are passed straight through;
        // only the declared type of the result changes.
        return (ImageRequestBuilder<TranscodeType> )super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  priority(Priority priority) {
        return (ImageRequestBuilder<TranscodeType> )super.priority(priority);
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
    public ImageRequestBuilder<TranscodeType>  override(int overrideWidth, int overrideHeight) {
        return (ImageRequestBuilder<TranscodeType> )super.override(overrideWidth, overrideHeight);
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  signature(Key signature) {
        return (ImageRequestBuilder<TranscodeType> )super.signature(signature);
    }

    @Override
    public <Y> ImageRequestBuilder<TranscodeType>  set(Option<Y> option, Y value) {
        // The generic `Y` ties the option to its value type, so a mismatched value fails at
        // compile time.
        return (ImageRequestBuilder<TranscodeType> )super.set(option, value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  decode(Class<?> decodeClass) {
        return (ImageRequestBuilder<TranscodeType> )super.decode(decodeClass);
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  format(DecodeFormat format) {
        return (ImageRequestBuilder<TranscodeType> )super.format(format);
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  downsample(DownsampleStrategy downsampleStrategy) {
        return (ImageRequestBuilder<TranscodeType> )super.downsample(downsampleStrategy);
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
    public ImageRequestBuilder<TranscodeType>  transform(Transformation<Bitmap> transformation) {
        // The transformation reaches the superclass unchanged; any cloning happens there.
        return (ImageRequestBuilder<TranscodeType> ) super.transform(transformation);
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
    public ImageRequestBuilder<TranscodeType>  apply(BaseRequestOptions<?> requestOptions) {
        // Merges another options object into this builder and keeps the subclass type for further
        // chaining.
        return (ImageRequestBuilder<TranscodeType> ) super.apply(requestOptions);
    }

    /**
     * listener casts the superclass result, whereas addListener below returns this.
     */
    @Override
    public ImageRequestBuilder<TranscodeType>  listener(RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType> ) super.listener(requestListener);
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  addListener(RequestListener<TranscodeType> requestListener) {
        // Returning `this` means chained calls after `addListener` act on this builder whatever
        // object the superclass returned.
        super.addListener(requestListener);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType>  load(Object model) {
        // Like `addListener`, each `load` overload hands back this builder, so the model set here
        // stays on the object the caller goes on using.
        super.load(model);
        return this;
    }
    @Override
    public ImageRequestBuilder<TranscodeType>  load(String model) {
        super.load(model);
        return this;
    }
    @Override
    public ImageRequestBuilder<TranscodeType>  load(File model) {
        super.load(model);
        return this;
    }

}
